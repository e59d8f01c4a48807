/*
 * Feeds a BaseAdapter list with kural entries and narrows them by a search query. The constructor
 * keeps the caller's list as the visible list and copies its entries into arraylist as the full
 * set. filter clears the visible list and refills it from that copy, so each search starts again
 * from every entry. getView builds each row from the visible list in the chosen language; filter
 * changes the list in place and does not itself call notifyDataSetChanged.
 */
package com.sylevik.thirukkuralbook.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.adapter.Message;
import com.sylevik.thirukkuralbook.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class VelvavelSearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list itself, not a copy: filter empties and refills it, so the caller
     * sees the filtered contents too.
     */
    private ArrayList<Message> objlist;

    /**
     * These are overwritten by each getView call, so they point only at the most recently built
     * row.
     */
    TextView txt;
    TextView txt1;
    String language;
    /**
     * Snapshot of all entries taken at construction; entries added to the caller's list later are
     * not in it and disappear on the next filter.
     */
    public ArrayList<Message> arraylist;


    public VelvavelSearchAdapter(Context context, ArrayList<Message> objlist, String language) {
        this.context = context;
        this.objlist = objlist;
        this.language = language;
        this.arraylist = new ArrayList<Message>();
        this.arraylist.addAll(objlist);
    }

    public View getView(final int pos, View inView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The recycled inView is ignored and this placeholder View is replaced at once, so every
        // call inflates a fresh row.
        View rowView = new View(context);
        rowView = inflater.inflate(R.layout.catagory_list_raw1, null);
        txt = (TextView) rowView.findViewById((R.id.text));
        txt1 = (TextView) rowView.findViewById((R.id.text1));

        // Labelling matches the RecyclerView adapter: a zero-based id of 41 is shown as kural 42,
        // with getField4 for Tamil or getKurals for English.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(language, "Tamil")) {
                txt1.setText("குறள் - " + (objlist.get(pos).getId() + 1));
                txt.setText(objlist.get(pos).getField4());
            } else if (Objects.equals(language, "English")) {
                txt1.setText("Kural - " + (objlist.get(pos).getId() + 1));
                txt.setText(objlist.get(pos).getKurals());
            }
        }

        return rowView;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return objlist.size();
    }

    @Override
    public Object getItem(int position) {
        return objlist.get(position);
    }

    // Filters the list by the search text in the selected search field
    public void filter(String searchText, String spinnerSelected) {
        // Both the query and the searched field are lower-cased with the default locale, which
        // makes the word and chapter searches ignore case for English text.
        searchText = searchText.toLowerCase(Locale.getDefault());
        objlist.clear();
        // An empty query restores the full snapshot.
        if (searchText.length() == 0) {
            objlist.addAll(arraylist);
        } else {
            for (Message wp : arraylist) {
                // The spinner value is compared against three fixed Tamil option strings; a value
                // matching none of them leaves the list empty for any non-empty query.
                if (spinnerSelected.equals("குறள் வார்த்தை")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (Objects.equals(language, "Tamil")) {
                            if (wp.getField4().toLowerCase(Locale.getDefault()).contains(searchText)) {
                                objlist.add(wp);
                            }
                        } else if (Objects.equals(language, "English")) {
                            if (wp.getKurals().toLowerCase(Locale.getDefault()).contains(searchText)) {
                                objlist.add(wp);
                            }
                        }
                    }
                } else if (spinnerSelected.equals("குறள் எண்")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            // Users type one-based numbers while ids are zero-based: "12" parses
                            // to 12, becomes 11, and matches the Message with id 11. Non-numeric
                            // text throws for every entry, so nothing matches and a stack trace is
                            // printed once per entry.
                            int serchid = Integer.parseInt(searchText);
                            serchid--;
                            if (Objects.equals(language, "Tamil")) {
                                if (wp.getId() == serchid) {
                                    objlist.add(wp);
                                }
                            } else if (Objects.equals(language, "English")) {
                                if (wp.getId() == serchid) {
                                    objlist.add(wp);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (spinnerSelected.equals("குறள் அதிகாரம்")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        if (Objects.equals(language, "Tamil")) {
                            // The chapter search matches substrings of getField3 in Tamil and of
                            // getChapter in English.
                            if (wp.getField3().toLowerCase(Locale.getDefault()).contains(searchText)) {
                                objlist.add(wp);
                            }
                        } else if (Objects.equals(language, "English")) {
                            if (wp.getChapter().toLowerCase(Locale.getDefault()).contains(searchText)) {
                                objlist.add(wp);
                            }
                        }
                    }
                }
            }
        }
    }
}
