/*
 * Compound view inflated from number_picker: an EditText between increment and decrement buttons
 * that move the value by incrementAmount. Every change goes through setCurrent, which clamps the
 * value to the range from start to end. setRange must therefore come before setCurrent for the
 * clamp to use the intended bounds.
 */
package util.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;

import main.dopewars.R;

/**
 * An amount between + and - buttons, which step it within a range.
 */
public class NumberPicker extends LinearLayout {

	private final EditText amountText;
	private int start;
	private int end;
	private int current;
	private int incrementAmount = 1;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.number_picker, this, true);
		amountText = findViewById(R.id.drugAmount);
		findViewById(R.id.increment).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clamping stops a step that goes past the end at end: with a range of 0 to 25 and
				// a step of 10, a click from 20 gives 25.
				setCurrent(current + incrementAmount);
			}
		});
		findViewById(R.id.decrement).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setCurrent(current - incrementAmount);
			}
		});
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	/** Sets the amount, held within the range. */
	public void setCurrent(int current) {
		// When end is below start the result is start, because max is applied last.
		this.current = Math.max(start, Math.min(end, current));
		amountText.setText(String.valueOf(this.current));
	}

	public int getCurrent() {
		return current;
	}

	public void disableEditText() {
		amountText.setKeyListener(null);
	}

	public void setIncrementAmount(int incrementAmount) {
		this.incrementAmount = incrementAmount;
	}
}
