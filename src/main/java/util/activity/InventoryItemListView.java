/*
 * ArrayAdapter over drug names that fills each inventory row from four parallel arrays indexed by
 * position, so all four must have the same length, as Util's columns do. A row is reused when the
 * list offers one and is inflated from the given layout otherwise.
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
 * Fills the inventory's rows: name, paid price, price at the current market and amount held.
 */
public class InventoryItemListView extends ArrayAdapter<String> {

	private final int layout;
	private final String[] prices;
	private final String[] sellPrices;
	private final String[] amounts;

	public InventoryItemListView(Context context, int layout, String[] names, String[] prices, String[] sellPrices,
			String[] amounts) {
		super(context, layout, names);
		this.layout = layout;
		this.prices = prices;
		this.sellPrices = sellPrices;
		this.amounts = amounts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reusing convertView avoids inflating a new row for every scroll. Every field is then set
		// again, so no text from a previous position remains.
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layout, parent, false);
		((TextView) row.findViewById(R.id.labelInv)).setText(getItem(position));
		((TextView) row.findViewById(R.id.priceInv)).setText(prices[position]);
		((TextView) row.findViewById(R.id.sellPriceInv)).setText(sellPrices[position]);
		((TextView) row.findViewById(R.id.amountInv)).setText(amounts[position]);
		// A recycled row loses the highlight it had.
		row.setBackgroundColor(Color.TRANSPARENT);
		return row;
	}
}
