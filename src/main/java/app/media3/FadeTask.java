/*
 * A Runnable that drives a SelectionPanel's scroll view in one of two modes. Any mode other than 0
 * writes log lines, appends to the owner's trace and, when the Database is enabled and its count
 * equals its total, fades the scroll view in from transparent over one second. The end action of
 * that fade is a new mode-0 task with the same value, which sets full opacity and checks radio
 * button 1 for 6557 or button 0 for 6556. So the non-zero mode always hands off to mode 0 when the
 * fade starts.
 */
package app.media3;

import app.main.MainActivity;

import android.support.v4.media.d_2;
import android.view.View;
import app.trace.LogWriter;
import app.data.Database;
import util.nativestrings.NativeStrings;

public final class FadeTask implements Runnable {
    /**
     * 0 runs the finishing pass; any other value runs the fade-in pass.
     */
    public final int mode;
	public final SelectionPanel owner;
	/**
	 * Only 6557 and 6556 pick a button in mode 0; other values just restore opacity.
	 */
	public final int value;

	public FadeTask(SelectionPanel owner, int value, int mode) {
		this.mode = mode;
        this.owner = owner;
		this.value = value;
	}

	@Override
	public void run() {
		switch(mode){
            case 0:
                owner.scrollView.setAlpha(1);
                if(value==6557){
                    // The other buttons are unchecked before the chosen one is checked.
                    owner.uncheckOthers(1);
                    owner.radioButtons[1].setChecked(true);
                }else if(value==6556){
                    owner.uncheckOthers(0);
                    owner.radioButtons[0].setChecked(true);
                }
                break;
            default:
                int none = MainActivity.DEFAULT_VALUE;
                LogWriter.write(owner.tag,
                        NativeStrings.getInstance().decodeBytes(new byte[]{}));
                StringBuilder builder = new StringBuilder().append(owner.trace);
                owner.trace = d_2.l(NativeStrings.getInstance(), new int[]{}, builder);
                if(Database.getInstance().isEnabled()){
                    // The fade runs only when both Database conditions hold; otherwise only the
                    // trace and log steps run.
                    if(Database.getInstance().getCount() == Database.getInstance().getTotal()) {
                        if(owner.radioButtons==null){
                            owner.clearOptions();
                        }
                        LogWriter.write(owner.tag,
                                NativeStrings.getInstance().decodeBytes(new byte[]{}));
                        // Alpha is set to 0 before the view is made visible, so it appears
                        // transparent and then fades in.
                        owner.scrollView.setAlpha(0);
                        owner.scrollView.bringToFront();
                        owner.scrollView.setVisibility(View.VISIBLE);
                        // When the fade ends, the mode-0 task runs and checks the button chosen by
                        // value.
                        owner.scrollView.animate().alpha(1.0f)
                                .setDuration(1000)
                                .withEndAction(new FadeTask(owner, value, 0)).start();
                        // This trace append runs as soon as the animation starts, not when it
                        // ends.
                        StringBuilder shownBuilder = new StringBuilder().append(owner.trace);
                        owner.trace = CodeMapper.appendDecoded(NativeStrings.getInstance(),
                                new byte[]{}, shownBuilder);
                    }
                }
                // This last append runs whether or not the fade was started.
                StringBuilder endBuilder = new StringBuilder().append(owner.trace);
                owner.trace = d_2.l(NativeStrings.getInstance(), new int[]{}, endBuilder);
                break;
        }
	}
}
