/*
 * Backs a RecyclerView that mixes Message entries with native ad objects, showing one text per
 * entry row: the entry's special text in the chosen language. getItemViewType picks the row kind
 * by class, onCreateViewHolder inflates catagory_list_raw or the ad layout, and onBindViewHolder
 * either fills the text or hands the ad to populateNativeAdView. Taps on text rows reach the
 * shared RecyclerViewClickListener with the adapter position, which counts ad rows as well.
 */
package com.sylevik.thirukkuralbook.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.adapter.Message;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.sylevik.thirukkuralbook.Config;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.UnifiedNativeAdViewHolder;
import com.sylevik.thirukkuralbook.utils.RecyclerViewClickListener;

import java.util.List;
import java.util.Objects;

public class VelvavelSpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Mixed list in which each entry is meant to be a Message or a UnifiedNativeAd; any other
     * class is treated as an ad and fails the cast in onBindViewHolder.
     */
    private List<Object> objlist;
    TextView txt;
    /**
     * Only "Tamil" and "English" select a text; any other value, including null, leaves a row's
     * text as it was.
     */
    String language;
    /**
     * Codes returned by getItemViewType; the other methods test only for AD_VIEW_TYPE, so any
     * other code gets the text layout.
     */
    private final int VIEW_ITEM = 1;
    private final int AD_VIEW_TYPE = 2;

    private RecyclerViewClickListener recyclerViewClickListener;

    public VelvavelSpecialAdapter(Context context, List<Object> objlist, String language, RecyclerViewClickListener recyclerViewClickListener) {
        this.context = context;
        this.objlist = objlist;
        this.language = language;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        RecyclerView.ViewHolder viewHolder;
        if (viewType != AD_VIEW_TYPE) {
            // This uses catagory_list_raw rather than catagory_list_raw1, and MyViewHolder looks
            // up only R.id.text in it.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_list_raw, parent, false);
            viewHolder = new VelvavelSpecialAdapter.MyViewHolder(itemView, recyclerViewClickListener);
            return viewHolder;
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_list_unified, parent, false);
            viewHolder = new UnifiedNativeAdViewHolder(itemView);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The row kind is derived again from the list entry, and the holder casts below rely on
        // onCreateViewHolder having chosen the layout by the same class test.
        int viewType = getItemViewType(position);

        if (viewType != AD_VIEW_TYPE) {
            Message ci = (Message) objlist.get(position);

            // Objects.equals needs API 19, so older devices get no text. Tamil rows show
            // getSpecial and English rows show getSpecial1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Objects.equals(language, "Tamil")) {
                    ((MyViewHolder) holder).txt.setText(ci.getSpecial());
                } else if (Objects.equals(language, "English")) {
                    ((MyViewHolder) holder).txt.setText(ci.getSpecial1());
                }
            }
        } else {

            // fill in the ad
            UnifiedNativeAd nativeAd = (UnifiedNativeAd) objlist.get(position);
            UnifiedNativeAdView adView = ((UnifiedNativeAdViewHolder) holder).getAdView();
            populateNativeAdView(nativeAd, adView);
        }

    }

    public int getItemCount() {
        return objlist.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Message rows are items, and anything else in the list is a native ad
        Object obj = objlist.get(position);
        if (obj instanceof Message) {
            return VIEW_ITEM;
        } else {
            return AD_VIEW_TYPE;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow slots rather than particular entries.
        return position;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt1;
        TextView txt;

        private MyViewHolder(View itemView, RecyclerViewClickListener recyclerViewClickListener) {
            super(itemView);

            // Writes the passed listener into the adapter field that onClick reads; the adapter
            // passes its own listener, so the value is unchanged.
            VelvavelSpecialAdapter.this.recyclerViewClickListener = recyclerViewClickListener;
            itemView.setOnClickListener(this);

            // Only txt is looked up, so txt1 stays null in these holders.
            txt = (TextView) itemView.findViewById((R.id.text));
        }

        @Override
        public void onClick(View v) {
            // The position indexes the mixed list, so ads above the tapped row are counted in it.
            recyclerViewClickListener.onClick(getAdapterPosition());
        }
    }

    /**
     * When Config.ENABLE_ADS is false, nothing is filled and no native ad is attached to the view.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        if (Config.ENABLE_ADS) {
            // Some assets are guaranteed to be in every UnifiedNativeAd.
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            // check before trying to display them.
            NativeAd.Image icon = nativeAd.getIcon();

            // INVISIBLE keeps the hidden asset's space in the layout. The VISIBLE branches restore
            // views that an earlier ad may have hidden in a recycled holder.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // getStarRating returns a Double that is narrowed with floatValue for the RatingBar.
            if (nativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // This method tells the Google Mobile Ads SDK that you have finished populating your
            // native ad view with this native ad.
            adView.setNativeAd(nativeAd);
        }

    }

}
