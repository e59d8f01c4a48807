/*
 * Handles clicks on a Section screen. Each kind except 0 launches VelvavelChapter1 with one
 * section name in the "data" extra, chosen by the screen's language field. Every launch has the
 * same shape: build the intent for Tamil or English, return early for any other language, start
 * the activity, and print any exception instead of letting it escape.
 */
package app.ui.events;

import android.content.Intent;
import android.view.View;

import com.sylevik.thirukkuralbook.activity.chapter.Section;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter1;

/**
 * kind 0 goes back. Kinds 1 and 2 and every other kind each open VelvavelChapter1 for one
 * section.
 */
public final class SectionListener implements View.OnClickListener {

    /**
     * The screen whose language field picks the section name and which starts the activities.
     */
    public final Section section;
    /**
     * Set once at construction; selects the branch that onClick takes.
     */
    public final int kind;
    public SectionListener(Section section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Section activity = this.section;
        switch (i) {
            case 0:
                activity.onBackPressed();
                return;
            // kind 1 sends the Tamil section name or "Virtue". English is tested only when the
            // language is not Tamil.
            case 1:
                try {
                    Intent intent;
                    if ("Tamil".equals(activity.language)) {
                        intent = new Intent(activity, VelvavelChapter1.class);
                        intent.putExtra("data", "அறத்துப்பால்");
                    } else if (!"English".equals(activity.language)) {
                        return;
                    } else {
                        intent = new Intent(activity, VelvavelChapter1.class);
                        intent.putExtra("data", "Virtue");
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // kind 2 follows the same steps with its Tamil name or "Wealth".
            case 2:
                try {
                    Intent intent2;
                    if ("Tamil".equals(activity.language)) {
                        intent2 = new Intent(activity, VelvavelChapter1.class);
                        intent2.putExtra("data", "பொருட்பால்");
                    } else if (!"English".equals(activity.language)) {
                        return;
                    } else {
                        intent2 = new Intent(activity, VelvavelChapter1.class);
                        intent2.putExtra("data", "Wealth");
                    }
                    activity.startActivity(intent2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            // Any other kind, such as 3 or -1, sends the last Tamil name or "Love". This branch
            // ends the switch, so it needs no return.
            default:
                Intent intent3;
                try {
                    if ("Tamil".equals(activity.language)) {
                        intent3 = new Intent(activity, VelvavelChapter1.class);
                        intent3.putExtra("data", "காமத்துப்பால்");
                    } else if (!"English".equals(activity.language)) {
                        return;
                    } else {
                        intent3 = new Intent(activity, VelvavelChapter1.class);
                        intent3.putExtra("data", "Love");
                    }
                    activity.startActivity(intent3);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
        }
    }
}
