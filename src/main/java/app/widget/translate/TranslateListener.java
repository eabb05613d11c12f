package app.widget.translate;

/**
 * Told of each scroll by TranslateController while enabled.
 */
public interface TranslateListener {
    void onTranslate(float progress, float translationY);

    /**
     * While this returns false, the controller does not call onTranslate.
     */
    boolean isEnabled();
}
