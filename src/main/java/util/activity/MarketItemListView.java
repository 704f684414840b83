/*
 * ArrayAdapter for market rows. Names come from the adapter's items and prices from a parallel
 * array at the same position, so both arrays need the same length.
 */
package util.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import main.dopewars.R;

/**
 * Fills the market's rows: name and price.
 */
public class MarketItemListView extends ArrayAdapter<String> {

	private final int layout;
	private final String[] prices;

	public MarketItemListView(Context context, int layout, String[] names, String[] prices) {
		super(context, layout, names);
		this.layout = layout;
		this.prices = prices;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row has both of its texts overwritten, so nothing from its old position
		// shows.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.labelMarket)).setText(getItem(position));
		((TextView) row.findViewById(R.id.priceMarket)).setText(prices[position]);
		// A recycled row loses the highlight it had.
		row.setBackgroundColor(Color.TRANSPARENT);
		return row;
	}
}
