/*
 * Shows torrent search results in a RecyclerView and puts one native ad row at position 3, loaded
 * through AdMost. The adapter works on the caller's list directly: the first bind of the ad row
 * inserts an empty model at that index, so the result that sat there moves down instead of being
 * covered. Tapping a result starts MainActivity with the row's url under the "mangnetlink" extra,
 * then asks the host ResultsActivity for an interstitial, so the context must be that activity.
 * DownloadTask fetches a page with Jsoup, takes the first download link, stores it in magnetlink
 * and opens MainActivity with it; it returns null on failure so the user gets a toast.
 */
package movie.tvshow.details.two.uifront.adapter;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostViewListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.ui.main.MainActivity;
import movie.tvshow.details.two.uifront.activity.ResultsActivity;
import movie.tvshow.details.two.uifront.model.ResultsDataModel;
import movie.tvshow.details.two.uifront.utility.Static;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * The list passed in is kept by reference, not copied, so the placeholder inserted by the ad
     * row also appears in the caller's list.
     */
    ArrayList<ResultsDataModel> arrayList;
    /**
     * Written by DownloadTask on its background thread once a link is found.
     */
    String magnetlink;

    /**
     * Counts placeholder insertions; once it reaches 1, later binds of the ad row add nothing for
     * the life of this adapter.
     */
    int countdata = 0;
    //-------------------------  TAG  ---------------------------------------

    String TAG =  "ResultsAdapter" + " --> ";


    public ResultsAdapter(Context context, ArrayList<ResultsDataModel> resultsDataModel) {
        this.context = context;
        this.arrayList = resultsDataModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 comes only from getItemViewType at position 3.
        if(viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.native_banner, parent, false);
            return new AdViewHolder(v);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.results_torrent_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {

            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Positions after 3 read the shifted list; with 10 results, position 4 shows the item
            // first stored at index 3.
            final ResultsDataModel dataModel = arrayList.get(position);
            viewHolder.title.setText(dataModel.getTitle());
            viewHolder.seeds.setText(dataModel.getSeeds());
            viewHolder.size.setText(dataModel.getSize());
            viewHolder.leeches.setText(dataModel.getLeeches());
            Glide.with(context).load(R.drawable.img_magnet).into(viewHolder.magnetImage);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("mangnetlink",dataModel.url);
                    context.startActivity(intent);
                    // Runs after startActivity, so the interstitial is requested while
                    // MainActivity is opening.
                    showInterstital();

                }
            });


        } else {
            // insert a placeholder item once so the ad slot does not hide a result
            if (countdata < 1) {
                ResultsDataModel obj = new ResultsDataModel();
                // Index 3 always binds as an ad row, so this empty model is never shown as a
                // result.
                arrayList.add(position, obj);
                countdata++;
                // The list may not be told of changes during a bind, so the notice is posted; rows
                // bound from here on already read the shifted list, and only the last is new.
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemInserted(arrayList.size() - 1);
                    }
                });
            }

            final AdViewHolder adViewHolder = (AdViewHolder) holder;

            AdMostViewListener listener = new AdMostViewListener() {
                @Override
                public void onReady(String network, int ecpm, View view) {
                    Log.i(TAG, "native success");
                    // A recycled holder may still hold an earlier ad view, so it is cleared first.
                    adViewHolder.ll_comman_native.removeAllViews();
                    // An Android view can have only one parent, and addView throws
                    // IllegalStateException if the ad view is still attached elsewhere.
                    if (view.getParent() != null) {
                        if (view.getParent() instanceof ViewGroup) {
                            ViewGroup vg = (ViewGroup) view.getParent();
                            vg.removeAllViews();
                        }
                    }
                    adViewHolder.ll_comman_native.addView(view);

                }

                @Override
                public void onClick(String network) {

                }

                @Override
                public void onFail(int errorCode) {
                    Log.i(TAG, "native faild " + errorCode);

                }
            };

            // A new AdMostView is requested on each bind of the ad row; the cast needs the context
            // to be an Activity.
            new AdMostView((Activity) context, Static.ResultNative, listener, null).load();


        }

    }

    public void showInterstital()
    {
        ((ResultsActivity)context).showInterstitial();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only one slot is an ad, and a list of fewer than four items never reaches it.
        if (position == 3) return 1;

        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title, seeds, size, leeches;
        ImageView magnetImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            magnetImage = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.search_title);
            seeds = itemView.findViewById(R.id.text_seeds);
            size = itemView.findViewById(R.id.text_size);
            leeches = itemView.findViewById(R.id.text_leeches);

        }

    }
    public class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_comman_native;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_comman_native = itemView.findViewById(R.id.ll_comman_native);

        }

    }
    public class DownloadTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            Log.i("url ---22->", urls[0]);

            try {

                Document document = Jsoup.connect(urls[0]).get();

                // In Jsoup, [class=download] matches only an exact class attribute, so a div with
                // extra classes is not picked.
                Elements paragraphs = document.select("div[class=download]");
                // If no such div or link exists, get(0) throws IndexOutOfBoundsException, caught
                // below like a failed fetch.
                Element paragraph = paragraphs.get(0);
                Element divelement = paragraph.select("a").get(0);


                magnetlink = divelement.attr("href");
                Log.i("magnetUrl ---22->", magnetlink);

                // Uses the same extra key as a row click, so MainActivity reads both the same way.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("mangnetlink",magnetlink);
                context.startActivity(intent);
                return magnetlink;

            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // null means nothing was opened, and onPostExecute tells the user.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                Toast.makeText(context, "Loading failed, please try again.", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
