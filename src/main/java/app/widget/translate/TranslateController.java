/*
 * Adds a 0 to 1 progress value on top of the scroll-driven translation, and reports that progress
 * and the current Y translation to a listener. Notifications start only after onPrepare has run.
 */
package app.widget.translate;

public class TranslateController extends TranslateBase {

    protected TranslateListener listener;

    private boolean ready = false;
    private float progress;

    @Override
    public void onScroll(int offset){
        super.onScroll(offset);
        // With a range of 200 and an offset of 300, the fraction is 1.5 and is clamped to 1.
        progress = clamp(getOffset(), 0f, 1f);
        if(ready){
            listener.onTranslate(progress,getTargetView().getTranslationY());
        }
    }

    @Override
    protected void onPrepare(){
        super.onPrepare();
        listener = createListener();
        // Checked once here, so a listener that later stops being enabled keeps being called.
        ready = listener != null && listener.isEnabled();
    }

    public TranslateListener createListener(){
        return null;
    }

    public float getProgress(){
        return progress;
    }

    protected static float clamp(float value, float min, float max){
        return Math.max(min, Math.min(max, value));
    }
}
