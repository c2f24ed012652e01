/*
 * Touch listener for an EditText that decides, gesture by gesture, whether the EditText's parent
 * may intercept touches. On down it blocks the parent. On move it lets the parent take mostly
 * horizontal drags and keeps the block for vertical ones, and on up or cancel it releases the
 * block. It always returns false, so the EditText still handles every event itself.
 */
package ads.banner.controller;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class TouchScrollGuard implements View.OnTouchListener {
    public float downX, downY;
    public final View target;

    public TouchScrollGuard(EditText target) {
        this.target = target;
    }

    public final boolean onTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {


            case MotionEvent.ACTION_DOWN: {
                this.downX = e.getX();
                this.downY = e.getY();


                // The request goes to the parent of target, not of v, so the guard acts on the
                // EditText it was built with.
                target.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:{
                target.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Distances are measured from the down point, not from the previous move. For
                // example, a down at (10,10) and a move to (40,20) give dx 30 > dy 10, so the
                // parent may intercept.
                float dx = Math.abs(e.getX() - downX);
                float dy = Math.abs(e.getY() - downY);

                // 🔥 Nếu kéo ngang → cho view cha chặn gesture
                if (dx > dy) {
                    target.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 🔥 Nếu kéo dọc → không cho view cha chặn gesture
                    target.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }

        }
        return false;
    }
}
