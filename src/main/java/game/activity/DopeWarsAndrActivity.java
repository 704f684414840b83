/*
 * Runs the main trading screen of the game. It builds one button per location, a market list and
 * an inventory list, and lets the player buy or sell the selected drug with a number picker and a
 * single buy/sell button. All game state sits in one CurrentGame held by the activity. Click
 * handlers change it through GameService or its setters, then rebuild the views from it.
 * selectedDrug is shared between the list click handlers and the buy/sell button, and the button's
 * current label decides whether a click buys or sells. A location click while getDaysRemaining()
 * is below 1 ends the game and passes the CurrentGame to GameOverActivity.
 */
package game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.swarmconnect.SwarmActivity;

import enums.DrugType;
import enums.Location;
import enums.StringsEnum;

import main.dopewars.R;

import model.drug.AbstractDrug;
import model.drug.DrugInventory;
import model.game.CurrentGame;

import service.GameService;

import util.CommentaryUtil;
import util.StringUtil;
import util.Util;
import util.activity.ActivityUtils;
import util.activity.InventoryItemListView;
import util.activity.MarketItemListView;
import util.activity.NumberPicker;

public class DopeWarsAndrActivity extends SwarmActivity {

	/**
	 * Set by either list's item click and read by the buy/sell button. It is null until a row is
	 * clicked, but the button stays disabled until then because verifyNumberPicker is called with
	 * 0.
	 */
	private AbstractDrug selectedDrug;
	
    /**
     * Set in the constructor, so it holds the most recently constructed instance of this activity
     * until that instance is destroyed.
     */
    private static DopeWarsAndrActivity instance;
    
	// Current game data object
    private CurrentGame gamecurrent = new CurrentGame();

    /**
     * Intent extra key read in the private onCreate; when the extra is absent the game runs in
     * limited mode.
     */
    public static final String IS_UNLIMITED = "IS_UNLIMITED";
    /**
     * Created only when show_ads is true, otherwise left null; Util.showPopupAd receives it
     * together with the same flag.
     */
    private InterstitialAd interstitialAd;

	public DopeWarsAndrActivity() {
		instance = this;
	}

	/**
	 * Returns the activity itself as a Context, or null once that instance has been destroyed; the
	 * location click handler uses it to build the game-over intent.
	 */
	public static Context getContext() {
		return instance;
	}


	/**
	 * The layout must be set before the private onCreate looks up views. refreshViews fills labels
	 * and lists once the buttons exist. processAnalytics assigns tracker, which onStart and onStop
	 * read later in the lifecycle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main); 
		onCreate();
		
		refreshViews();
		
		processAds();
		processAnalytics();
	}

	
	/**
	 * With ads off, the banner is hidden and locationRow is given full width and anchored to the
	 * parent's bottom edge.
	 */
	private void processAds() {
		if (getResources().getBoolean(R.bool.show_ads)) {
			AdView adView = this.findViewById(R.id.adView);
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	        
	        interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_inter_id));
	        interstitialAd.loadAd(adRequest);
		} else {
			// Hide ads
			findViewById(R.id.adView).setVisibility(View.GONE);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			findViewById(R.id.locationRow).setLayoutParams(params);
	    }
	}
	
	
	/**
	 * Clears every row highlight whenever focus is gained or lost.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		redrawAllListviewElements();
	}
	
	/**
	 * Location buttons get ids 0..n-1, so findViewById(0) returns the button of the first Location
	 * value, which is disabled at start.
	 */
	private void onCreate() {
		boolean isUnlimited = getIntent().getBooleanExtra(IS_UNLIMITED ,false);
		gamecurrent.setUnlimitedMode(isUnlimited);
		
		createLocationButtons();

		// Disable current location button
		Button locationButton = findViewById(0);
		locationButton.setEnabled(false);

		final Button sellBuyButton = findViewById(R.id.buttonBuySell);
		sellBuyButton.setText(getSellBtnText());

		sellBuyButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NumberPicker nrPicker = findViewById(R.id.nrPicker);
				int amount = nrPicker.getCurrent();

				// The mode is chosen by comparing the label with the localized buy and sell
				// strings set by the list handlers. A buy needs a positive amount. A sell uses
				// this market's price for the drug, or 0 if the market does not list it.
				if (sellBuyButton.getText().equals(getBuyBtnText())) {
					if (amount > 0)
						GameService.buyDrug(selectedDrug, amount,
								gamecurrent.getMyInventory());
				} else if (sellBuyButton.getText().equals(getSellBtnText())) {
					GameService.sellDrug(selectedDrug, amount,
							gamecurrent.getMyInventory(), 
							getDrugMarketPrice(selectedDrug.getDrugType()));
				}
				// After a trade the picker is reset to 0, which disables the button, so the next
				// trade needs a fresh row selection.
				inventoryFill();
				disableSellBuyControls();
				refreshBudget();
				redrawAllListviewElements();
			}
		});

		// Initialize fonts
		ActivityUtils.initViewWithFontTextViews(this, R.id.commentaryText, R.id.daysRemainingText, R.id.budgetText);
		ActivityUtils.initViewWithFontButtons(this, R.id.buttonBuySell);
	}
	
	/**
	 * Linear search of the current market; returns 0 when the drug is not offered here.
	 */
	private int getDrugMarketPrice(DrugType drug) {
		for (AbstractDrug marketDrug : gamecurrent.getMarket().getAvailableDrugs()) {
			if (drug.equals(marketDrug.getDrugType())) {
				return marketDrug.getPrice();
			}
		}
		return 0;
	}

	private void displayLocationDrugEvent() {
		TextView commentaryText = findViewById(R.id.commentaryText);
		commentaryText.setText(Html.fromHtml(CommentaryUtil.getCommentary(gamecurrent.getMarket().getMajorChangePriceDrug(), getResources())));
	}

	private boolean isDrugAvailableForSelling(DrugType drug) {
		boolean drugAvailable = false;
		for (AbstractDrug marketDrug : gamecurrent.getMarket().getAvailableDrugs()) {
			if (drug.equals(marketDrug.getDrugType())) {
				drugAvailable = true;
				break;
			}
		}
		return drugAvailable;
	}

	/**
	 * A range of 0..0 with value 0 disables the buy/sell button.
	 */
	private void disableSellBuyControls() {
		verifyNumberPicker(0, 0, 0);
	}

	/**
	 * In unlimited mode the label shows days passed, otherwise days remaining. All views are then
	 * rebuilt from gamecurrent. Runs at start and after each move.
	 */
	private void refreshViews() {
		TextView daysRemaining = findViewById(R.id.daysRemainingText);
		if (gamecurrent.isUnlimitedMode()) {
			daysRemaining.setText(StringUtil.formLabel(
					StringsEnum.DAYS_PASSED.getDisplayValue(getResources()),
					gamecurrent.getDaysPassed()));
		} else {
			daysRemaining.setText(StringUtil.formLabel(
					StringsEnum.DAYS_REMAINING.getDisplayValue(getResources()),
					gamecurrent.getDaysRemaining()));
		}

		displayLocationDrugEvent();
		refreshBudget();
		disableSellBuyControls();
		inventoryFill();
		marketFill();
	}

	private void refreshBudget() {
		TextView budget = findViewById(R.id.budgetText);
		budget.setText(StringUtil.formLabel(
				StringsEnum.CASH_GAME.getDisplayValue(getResources()),
				Util.formatNrToCurrency(gamecurrent.getMyInventory().getBudget())) + getResources().getString(R.string.currency));
	}

	/**
	 * Sets the range and start value, blocks typing, and derives the step size from currentAmount.
	 * The button is enabled only for a non-zero amount. For example, affording 40 units gives
	 * range 0..40 at 40 with the button enabled, while affording 0 leaves it disabled.
	 */
	private void verifyNumberPicker(int startRange, int endRange,
			int currentAmount) {
		Button sellBuyButton = findViewById(R.id.buttonBuySell);
		NumberPicker nrPicker = findViewById(R.id.nrPicker);
		nrPicker.setRange(startRange, endRange);
		nrPicker.setCurrent(currentAmount);
		nrPicker.disableEditText();
		nrPicker.setIncrementAmount(ActivityUtils.incrementAmountForNumberPicker(currentAmount));

		if (currentAmount == 0) {
			sellBuyButton.setEnabled(false);
		} else {
			sellBuyButton.setEnabled(true);
		}
	}

	// Populates the Inventory listview to hold the player's inventory items
	private void inventoryFill() {
		// The adapter gets four parallel arrays built from the same inventory list; the sell-price
		// column is looked up in the current market.
		ListView inventoryList = findViewById(R.id.inventoryList);
		inventoryList.setAdapter(
				new InventoryItemListView(this,
				R.layout.inventory_drug_item, 
				Util.getDisplayNameArrayFromList(gamecurrent.getMyInventory().getAvailableDrugs(), getResources()),
				Util.getPriceArrayFromList(gamecurrent.getMyInventory().getAvailableDrugs(), false, getResources()),
				Util.getSellPriceArrayFromMarketList(gamecurrent.getMyInventory().getAvailableDrugs(), gamecurrent.getMarket().getAvailableDrugs(), getResources()),
				Util.getAmountArrayFromList(gamecurrent.getMyInventory().getAvailableDrugs(), getResources())));

		inventoryList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!gamecurrent.getMyInventory().getAvailableDrugs().isEmpty()) {
					selectedDrug = gamecurrent.getMyInventory().getAvailableDrugs().get(position);
					// The cast relies on inventory entries being DrugInventory objects.
					DrugInventory selInvDrug = (DrugInventory) selectedDrug;
					Button sellBuyButton = findViewById(R.id.buttonBuySell);
					sellBuyButton.setText(getSellBtnText());

					// The picker starts at the whole held amount, so the default sale is
					// everything.
					verifyNumberPicker(0, selInvDrug.getAmount(), selInvDrug.getAmount());
					// Other highlights are cleared before the clicked row is coloured.
					redrawAllListviewElements();
					
					view.setBackgroundColor(Color.DKGRAY);
					
					// Location and selected drug combination -> no selling ability
					if (!isDrugAvailableForSelling(selectedDrug.getDrugType())) {
						disableSellBuyControls();
					}
				}
			}
		});

	}
	
	/**
	 * Only rows currently attached as children of each ListView are reset to transparent.
	 */
	private void redrawAllListviewElements() {
		ListView inventoryList = findViewById(R.id.inventoryList);
		ListView marketList = findViewById(R.id.marketList);
		
		View rowView;
		for (int i = 0; i < inventoryList.getChildCount(); i++) {
			rowView = inventoryList.getChildAt(i);
			rowView.setBackgroundColor(Color.TRANSPARENT);
		}
		
		for (int i = 0; i < marketList.getChildCount(); i++) {
			rowView = marketList.getChildAt(i);
			rowView.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	// Populates the Market listview to hold the available drugs
	private void marketFill() {
		ListView marketList = findViewById(R.id.marketList);

		marketList.setAdapter(
				new MarketItemListView(this,
				R.layout.market_drug_item, 
				Util.getDisplayNameArrayFromList(gamecurrent.getMarket().getAvailableDrugs(), getResources()),
				Util.getPriceArrayFromList(gamecurrent.getMarket().getAvailableDrugs(), true, getResources())));

		marketList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedDrug = gamecurrent.getMarket().getAvailableDrugs()
						.get(position);
				// The affordable amount, derived from the unit price and the budget, is both the
				// picker maximum and its default value.
				int amountYouAfford = GameService.getDrugAmountYouAfford(
						selectedDrug.getPrice(), gamecurrent.getMyInventory()
								.getBudget());
				Button sellBuyButton = findViewById(R.id.buttonBuySell);
				sellBuyButton.setText(getBuyBtnText());
				
				redrawAllListviewElements();
				view.setBackgroundColor(getResources().getColor(R.color.dark_gray_level1));
				
				verifyNumberPicker(0, amountYouAfford, amountYouAfford);
			}
		});
	}

	/**
	 * Relies on createLocationButtons giving ids 0..n-1, one per Location value.
	 */
	private void redrawLocationButtons(boolean enabled) {
		int i = 0;
		for (Location location : Location.values()) {
			Button locationButton = findViewById(0 + i);
			locationButton.setEnabled(enabled);
			i++;
		}
	}

	/**
	 * Button ids are simply the index. Indexes below n/2 (integer division) go to row 1 and the
	 * rest to row 2: 6 locations give 0..2 and 3..5, and 5 give 0..1 and 2..4. lp1 replaces the
	 * params set on each button, giving width 0 and weight 1 so buttons share their row equally.
	 */
	private void createLocationButtons() {
		LinearLayout buttonsLayout1 = findViewById(R.id.locationRow1);
		LinearLayout buttonsLayout2 = findViewById(R.id.locationRow2);
		LinearLayout.LayoutParams lp1 = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
       
		int i = 0;
		int[] btnIds = new int[Location.values().length];
        for (final Location location : Location.values()) {
        	
            Button myButton = new Button(this);
            int buttonId = 0 + i;
            myButton.setId(buttonId);
            btnIds[i] = buttonId; 
            
            myButton.setText(location.getDisplayName(getResources()));
            myButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.locationBtnTextSize));
            myButton.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            
            myButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A move is allowed while at least one day remains. Limited mode takes the new
					// count from GameService.getRemainingDays; unlimited mode increments
					// daysPassed instead, leaving daysRemaining unchanged.
					if (gamecurrent.getDaysRemaining() - 1 >= 0) {
						if (!gamecurrent.isUnlimitedMode()) {
							gamecurrent.setDaysRemaining(GameService.getRemainingDays(gamecurrent.getDaysRemaining()));
						} else {
							gamecurrent.setDaysPassed(gamecurrent.getDaysPassed() + 1);
						}
						gamecurrent.getMarket().setCurrentLocation(location);
						// All buttons are re-enabled first so that only the clicked one ends up
						// disabled.
						redrawLocationButtons(true);
						disableSellBuyControls();
		
						v.setEnabled(false);

						refreshViews();
						
						//Show ad when 15 days remaining
						if (gamecurrent.getDaysRemaining() == 15) {
							Util.showPopupAd(getResources().getBoolean(R.bool.show_ads), interstitialAd);
						}
					} else {
						// The extra key "currentGame" must match the key GameOverActivity reads.
						DopeWarsAndrActivity.this.finish();
						redrawLocationButtons(false);
						Intent intent = new Intent(DopeWarsAndrActivity.getContext(), GameOverActivity.class);
						intent.putExtra("currentGame", gamecurrent);
						DopeWarsAndrActivity.this.startActivity(intent);
					}
				}
			});
		
            if (i < Location.values().length / 2) {
            	buttonsLayout1.addView(myButton, lp1);
            } else {
            	buttonsLayout2.addView(myButton, lp1);
            }

            i++;
        }
        
        // Applies the font to every button id collected in the loop.
        ActivityUtils.initViewWithFontButtons(this, btnIds);
	}
	
	private String getSellBtnText() {
		return getResources().getString(R.string.sell);
	}
	
	private String getBuyBtnText() {
		return getResources().getString(R.string.buy);
	}
	
	/**
	 * Analytics
	 */
	
	private Tracker tracker;
	
	/**
	 * Must run before onStart and onStop, which send hits through tracker.
	 */
	private void processAnalytics() {
		// Send page data analytics
		tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		tracker.setScreenName("Home");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		tracker.setScreenName("DopeWarsAndrActivity");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the field still points to this instance, so a newer instance keeps its
		// reference.
		if (instance == this) {
			instance = null;
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		tracker.setScreenName("DopeWarsAndrActivity");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

}
