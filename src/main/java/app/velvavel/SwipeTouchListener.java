/*
 * Adds swipe-to-reveal action buttons to ListView rows. On down, onTouch finds the touched row,
 * builds its buttons once behind the row's content container and starts a VelocityTracker. On move
 * it slides the container left and, once past the touch slop, cancels the list's own touch
 * handling. On up it either slides the row open by the button width or animates it back through
 * resetItem. ActionButtonTouchListener turns presses on an open row's buttons into SwipeActions
 * callbacks, while fields such as itemRow, itemContainer and openedContainer carry the gesture
 * between the handlers. Modes 1 and 3 show one button, and mode 2 shows two.
 */
package app.velvavel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;

import java.util.ArrayList;

/**
 * Touch listener impl for the SwipeActions
 */
public final class SwipeTouchListener implements View.OnTouchListener {

    public final ArrayList items = new ArrayList();
    public final String textColor = "#FFFFFF";
    /**
     * Both strings go through Color.parseColor; redColor replaces the first button's colour in
     * mode 3.
     */
    public final String redColor = "#FF4444";
    public final ListView listView;
    public final Activity activity;
    /**
     * These colours are parsed with Color.parseColor when buttons are built, so a value that is
     * not a valid colour string makes ACTION_DOWN throw.
     */
    public String firstButtonColor, secondButtonColor, firstButtonText, secondButtonText;
    public Drawable likeIcon, favoriteIcon;
    /**
     * Start at 1 as placeholders; onTouch replaces them from the list width once the list has been
     * measured.
     */
    public int firstButtonWidth = 1, doubleButtonWidth = 1, singleButtonWidth = 1;

    /* cached ViewConfiguration and system-wide constant values */
    public final int  touchSlop, minFlingVelocity, maxFlingVelocity;
    public long animDuration;

    /* adapter position of the item pressed/touched */
    public int pressedPosition;

    // View to which the action buttons are added
    public ViewGroup itemRow;

    // list width measured first time a MotionEvent occurs
    public int listWidth = 1, revealWidth = 1, itemHeight = 1;

    /* currently opened item */
    public int openedPosition;
    /**
     * ActionButtonTouchListener checks this together with openedPosition; button presses count
     * only while it is true.
     */
    public boolean revealed = false;

    /* flag indicating there's a swipe action going on */
    public boolean swiping;

    /* current swiping velocity - initial position */
    public VelocityTracker velocityTracker;
    /**
     * Raw screen X of the finger at ACTION_DOWN; deltaX in move and up is measured from it, and it
     * returns to 0 after each gesture.
     */
    public float                downX;

    /* view of the item touched by user */
    public ViewGroup itemContainer;

    /**
     * Set from the parent row of a pressed action button; resetItem sets it to -1.
     */
    public int touchedPosition;
    /**
     * Incremented only by leftward opening swipes in mode 3.
     */
    public int fullSwipeCount = 0;

    /**
     * Static, so every SwipeTouchListener shares one callback object, and the most recently
     * constructed instance decides who receives all button presses.
     */
    public static SwipeActions actions;

    /**
     * Takes the values 1, 2 or 3 as onTouch uses them; the constructor starts it at 2, the
     * two-button layout.
     */
    public int swipeMode;

    public TextView leftButton, rightButton;

    /**
     * Row content that was last slid open; a down on any other row closes it first.
     */
    public ViewGroup openedContainer;

    /**
     * Handles presses on the revealed buttons, telling them apart by the view ids set at creation:
     * 111111 for the first button and 222222 for the second.
     */
    public final class ActionButtonTouchListener implements View.OnTouchListener {

        @Override
        public final boolean onTouch(View view, MotionEvent event) {

            // The button's parent is the list row, so its adapter position identifies which item
            // was pressed.
            touchedPosition = listView.getPositionForView((View) view.getParent());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {

                    // check if the event is in the opened item
                    if (touchedPosition == openedPosition && revealed) {
                        switch (view.getId()) {
                            case 111111:

                                // In mode 3 the first button does not call onFirstAction; it
                                // closes the row and hands off to DeleteRowListener instead.
                                if (swipeMode == 3) {

                                    revealed = false;

                                    ViewGroup deleteRowContainer = itemRow;

                                    final int position = pressedPosition;
                                    final ViewGroup.LayoutParams lp = deleteRowContainer.getLayoutParams();

                                    final int originalHeight = deleteRowContainer.getHeight();

                                    // Child 1 is the content container: in mode 3 only the first
                                    // button is added, at index 0, so the original content sits at
                                    // index 1. DeleteRowListener receives the row, its height
                                    // before any change, its layout params and pressedPosition.
                                    deleteRowContainer.getChildAt(1).animate().translationX(0).alpha(1).setListener(
                                            new DeleteRowListener(SwipeTouchListener.this, deleteRowContainer, originalHeight, lp, position));
                                } else
                                    actions.onFirstAction();

                                // Returning true consumes the press so the row beneath does not
                                // also handle it.
                                return true;

                            case 222222:
                                actions.onSecondAction();
                                return true;
                        }
                    }
                    break;
                }
            }
            // Presses on a row that is not open, and any action other than down, fall through here
            // unconsumed.
            return false;
        }


    }

    /**
     * Constructor
     *
     * @param listView   list for swiping
     * @param mActions   action callbacks
     * @param activity   activity providing the resources
     */
    public SwipeTouchListener(ListView listView, SwipeActions mActions, Activity activity) {

        ViewConfiguration vc    = ViewConfiguration.get(listView.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // Flings need 16 times the platform minimum; with a scaled minimum of 50 px/s, a flick
        // must reach 800 px/s to count.
        this.minFlingVelocity = 16 * vc.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.listView = listView;
        this.activity = activity;
        this.actions = mActions;
        this.swipeMode = 2;
        this.animDuration = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.firstButtonColor = "#FFD060";
        // This resource string must hold a colour such as "#RRGGBB", because it is later passed to
        // Color.parseColor.
        this.secondButtonColor = activity.getResources().getString(R.string.str_orange);
        this.firstButtonText = activity.getResources().getString(R.string.basic_action_1);
        this.firstButtonText = activity.getResources().getString(R.string.basic_action_1);
        this.secondButtonText = activity.getResources().getString(R.string.basic_action_2);
        this.secondButtonText = activity.getResources().getString(R.string.basic_action_2);

        // initialize icons
        Drawable icon = activity.getResources().getDrawable(R.drawable.rating_good);

        this.likeIcon = icon;

        icon = activity.getResources().getDrawable(R.drawable.rating_favorite);

        this.favoriteIcon = icon;


       // Sets the list's item click listener, replacing any that was registered before.
       listView.setOnItemClickListener(new ItemClickListener(this));

    }


    /**
     * A Comparable whose compareTo returns the other key minus this one, so sorting puts larger
     * keys first. For example, key 3 compared with key 7 gives 4, which places 3 after 7.
     */
    public final class DescendingKey implements Comparable {

        public final int sortKey;

        public DescendingKey(int key) {

            this.sortKey = key;
        }

        @Override
        public final int compareTo(Object o) {

            return ((DescendingKey) o).sortKey - this.sortKey;
        }
    }


    /**
     * Handles the touch event and determine whether to show the action menu in the list item or pass through to the list view
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Widths are taken on the first touch because the list has no width before layout; a width
        // below 2 is retried on the next event. A 1080-px list gives revealWidth 154,
        // firstButtonWidth 270 and doubleButtonWidth 540.
        if (listWidth<2) {
            listWidth=listView.getWidth();
            revealWidth=listWidth/7;
            firstButtonWidth=listWidth/4;
            singleButtonWidth=firstButtonWidth;
            doubleButtonWidth=singleButtonWidth+singleButtonWidth;
        }

        // offset
        int rightOffset = swipeMode== 1 ?revealWidth : firstButtonWidth;

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {

                Rect rect = new Rect();
                int childCount = listView.getChildCount();
                int[] listViewCoordinates = new int[2];
                listView.getLocationOnScreen(listViewCoordinates);
                // Subtracting the list's screen origin from the raw coordinates gives
                // list-relative coordinates, which is the space each child's hit rect uses.
                int x = (int) motionEvent.getRawX() - listViewCoordinates[0];
                int y = (int) motionEvent.getRawY() - listViewCoordinates[1];
                ViewGroup child;

                for (int i = 0; i < childCount ; i ++) {
                    child = (ViewGroup) listView.getChildAt(i);

                    child.getHitRect(rect);

                    if (rect.contains(x,y)) {
                        itemRow=child;
                        itemContainer=(ViewGroup) child.findViewById(R.id.list_display_view_container);
                        // A row with a single child has no buttons yet, so buttons are built once
                        // per row view and reused after that. Adding them at index 0 draws them
                        // under the content container, which covers them until it slides left.
                        if (itemRow.getChildCount()==1) {
                            itemHeight=itemRow.getHeight();
                            if (swipeMode==3)
                                firstButtonColor=redColor;
                            leftButton = new TextView(activity.getApplicationContext());
                            RelativeLayout.LayoutParams nlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Aligned to the row's right edge, the area a leftward slide uncovers;
                            // in mode 2 the second button is placed to its left.
                            nlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            leftButton.setId(111111);
                            leftButton.setLayoutParams(nlp);
                            leftButton.setGravity(Gravity.CENTER_HORIZONTAL);
                            leftButton.setText(firstButtonText);
                            leftButton.setWidth(firstButtonWidth);
                            // A top padding of a quarter of the row height moves the icon and
                            // label down from the top edge.
                            leftButton.setPadding(0,itemHeight/4,0,0);
                            leftButton.setHeight(itemHeight);
                            leftButton.setBackgroundColor(Color.parseColor(firstButtonColor));
                            leftButton.setTextColor(Color.parseColor(textColor));
                            leftButton.setCompoundDrawablesWithIntrinsicBounds(null,likeIcon,null,null);
                            itemRow.addView(leftButton,0);
                            if (swipeMode==2) {
                                rightButton = new TextView(activity.getApplicationContext());
                                rightButton.setId(222222);
                                RelativeLayout.LayoutParams nilp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                nilp.addRule (RelativeLayout.LEFT_OF, leftButton.getId());
                                rightButton.setLayoutParams(nilp);
                                rightButton.setGravity(Gravity.CENTER_HORIZONTAL);
                                rightButton.setText(secondButtonText);
                                rightButton.setWidth(singleButtonWidth);
                                rightButton.setPadding (0, itemHeight/4,0,0);
                                rightButton.setHeight (itemHeight);
                                rightButton.setBackgroundColor(Color.parseColor(secondButtonColor));
                                rightButton.setTextColor(Color.parseColor(textColor));
                                rightButton.setCompoundDrawablesWithIntrinsicBounds(null,favoriteIcon,null,null);
                                itemRow.addView(rightButton,1);

                            }
                        }
                        // Touching a different row while one is open only closes the open row;
                        // returning false ends handling of this down without starting a swipe.
                        if (openedContainer!=null && itemContainer!=openedContainer) {
                            resetItem(openedContainer);
                            openedContainer=null;
                            itemContainer=null;
                            return false;
                        }
                        // Leaves the child loop, not the switch.
                        break;
                    }
                }
                // Tracking starts only when the touch landed on a row; without a tracker, the move
                // and up branches do nothing.
                if (itemContainer != null) {

                    downX = motionEvent.getRawX();
                    listView.getPositionForView(itemContainer);

                    // record movement
                    (velocityTracker = VelocityTracker.obtain()).addMovement(motionEvent);
                }
                else {
                    itemContainer = null;
                }

                // Uses the event's view-relative coordinates, unlike the raw ones used for the hit
                // test.
                pressedPosition = listView.pointToPosition((int) motionEvent.getX(), (int) motionEvent.getY());

                // Passing the down on keeps the view's pressed and click handling, and returning
                // true keeps the rest of the gesture coming to this listener.
                view.onTouchEvent(motionEvent);
                // swallow event
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker==null) {
                    break;
                }
                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                // A unit of 1000 gives velocities in pixels per second, the same units as the
                // fling limits.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // reveal the action buttons if swiped past the offset or flung
                if (Math.abs(deltaX) > rightOffset) {
                    dismiss = true;
                    dismissRight = deltaX >0 ? true : false;
                }
                else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity && absVelocityY < absVelocityX) {
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = (velocityTracker.getXVelocity() > 0);
                }
                // Only leftward gestures can open a row; any rightward or undecided gesture resets
                // it.
                if (deltaX<0 && dismiss) {
                    // disable the selector to prevent item highlight
                    listView.setDrawSelectorOnTop(false);
                    // A fling shorter than rightOffset sets dismiss but fails this distance test
                    // and resets. With rightOffset 270, a -300 drag opens the row, but a fast -200
                    // flick springs back.
                    if (dismiss && !dismissRight && deltaX <= -rightOffset) {
                        Log.d("FUll Swipe trigger call","Works"+"**********************"+fullSwipeCount);
                        openedContainer = itemContainer;
                        final int off;
                        // Modes 1 and 3 slide by one button width and mode 2 by two; on a 1080-px
                        // list that is 270 or 540 px.
                        if (swipeMode == 1 || swipeMode == 3) {
                            off = singleButtonWidth;
                            if (swipeMode==3)
                                fullSwipeCount++;

                        }
                        else
                            off = doubleButtonWidth;
                        openedContainer.animate().translationX(-off).setDuration(300).setListener(new FullSwipeListener(this));
                    } else {
                        resetItem(itemContainer);
                    }
                } else  {

                    resetItem(itemContainer);

                }

                // A recycled tracker must not be used again, so it is nulled here; the next down
                // obtains a new one.
                velocityTracker.recycle();
                velocityTracker = null;

                downX = 0;
                itemContainer = null;


                // off
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A parent took the gesture: the row springs back and the tracker is freed.
                if (velocityTracker != null) {
                    resetItem(itemContainer);
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                downX = 0;
                itemContainer = null;
                swiping = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = motionEvent.getRawX() - downX;
                // Only leftward drags are tracked; any move to the right of downX is ignored.
                if (velocityTracker == null ||deltaX>0) {
                    break;
                }

                // record position
                velocityTracker.addMovement(motionEvent);

                // Past the touch slop the gesture becomes a swipe. The list's parents are told not
                // to intercept, and a copy of this event sent as ACTION_CANCEL clears the list's
                // own pressed and click state.
                if (Math.abs(deltaX) > touchSlop) {

                    swiping = true;

                    // disable list clicks
                    listView.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    listView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (swiping && deltaX<0) {
                    // limit the translation to the width of the action buttons
                    if (-deltaX < (swipeMode == 1 ? singleButtonWidth : doubleButtonWidth)) {

                        // Beyond the limit the row stays where it last was instead of following
                        // the finger; the limit is one button width in mode 1 and two in modes 2
                        // and 3.
                        this.itemContainer.setTranslationX(deltaX);
                    }

                    return false;
                } else if (swiping) {

                   resetItem(itemContainer);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Animates a row back to no offset and full opacity, with ResetListener receiving the
     * animation, and sets the opened and touched positions to -1. itemView is dereferenced, so it
     * must not be null.
     */
    public final void resetItem(final ViewGroup itemView) {
        Log.d("Shortlist reset call","Works");
                itemView.animate().translationX(0).alpha(1).setListener(new ResetListener(this));

        openedPosition=-1;
        touchedPosition=-1;
    }


    /**
     * Callbacks supplied by the host; onFirstAction and onSecondAction are fired by
     * ActionButtonTouchListener when the buttons are pressed.
     */
    public interface SwipeActions {

        void onItemAction(int position);

        void onFirstAction();

        void onSecondAction();

        void onRowLocated(ListView list, int[] pos);

    }
}
