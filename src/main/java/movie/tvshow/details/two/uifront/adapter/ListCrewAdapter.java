package movie.tvshow.details.two.uifront.adapter;

import android.content.Context;

import java.util.ArrayList;

import movie.tvshow.details.two.uifront.model.DataModel;

/**
 * Crew list of a details screen. Rows and taps work as in the cast list: each row shows the job
 * (title) over the person's name (original_title), and a tap opens that person's details.
 */
public class ListCrewAdapter extends ListCastAdapter {

    public ListCrewAdapter(Context context, ArrayList<DataModel> arrayList) {
        super(context, arrayList);
    }
}
