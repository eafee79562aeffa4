package movie.tvshow.details.two.uifront.adapter;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import movie.tvshow.details.two.uifront.activity.TvshowDetailsActivity;
import movie.tvshow.details.two.uifront.model.DataModel;

/**
 * Recommended shows of a TV show. Rows show title and poster as in the movie list; a tap opens
 * the show's details.
 */
public class TvshowRecommondationAdapter extends MovieRecommondationAdapter {

    public TvshowRecommondationAdapter(Context context, ArrayList<DataModel> arrayList) {
        super(context, arrayList);
    }

    @Override
    Intent detailsIntent(DataModel dataModel) {
        Intent intent = new Intent(context, TvshowDetailsActivity.class);
        intent.putExtra(TvshowDetailsActivity.Tvshow_ID, dataModel.getId());
        return intent;
    }
}
