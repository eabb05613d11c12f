package app.widget.translate;

import widget.scroll.behavior.core.ScrollBehavior;

public class TranslateBase extends ScrollBehavior {

	private float offset;

	/**
	 * Float division, so a zero range gives Infinity or NaN rather than throwing.
	 */
	private float toFraction(int offset){
		return (float)offset / getRange();
	}

	@Override
	protected void onInit(){
	}

	@Override
	public void onScroll(int offset){
		// The translation follows the raw scroll offset and stops at the range; the stored
		// fraction comes from the same offset.
		getTargetView().setTranslationY(Math.min(offset, getRange()));
		this.offset = toFraction(offset);
	}

	@Override
	protected void onPrepare(){
	}

	public float getOffset(){
		return offset;
	}
}
