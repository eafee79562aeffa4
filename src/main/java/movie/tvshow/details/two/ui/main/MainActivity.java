package movie.tvshow.details.two.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import movie.tvshow.details.two.R;
import movie.tvshow.details.two.databinding.ItemTorrentListBinding;

/**
 * Torrent screen. Lists every magnet link handed to it under "mangnetlink" while the app runs,
 * one item_torrent_list row each, named by the link's dn (or its info-hash). Nothing is
 * downloaded.
 */
public class MainActivity extends AppCompatActivity {

    private static final String MAGNET_LINK = "mangnetlink";

    /**
     * Process-wide, so the list outlives this screen; a link handed over twice is listed once.
     */
    static final ArrayList<String> magnets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.CustumTheme);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setTitle("Torrents");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String magnet = getIntent().getStringExtra(MAGNET_LINK);
        if (magnet != null && !magnet.isEmpty() && !magnets.contains(magnet)) {
            magnets.add(magnet);
        }

        RecyclerView recyclerView = findViewById(R.id.list_torrents);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new TorrentAdapter());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The display name of a magnet link: its dn parameter decoded, else the hash of its
     * xt=urn:btih: parameter, else the link itself.
     */
    static String torrentName(String magnet) {
        int start = magnet.indexOf('?');
        String hash = null;
        for (String param : magnet.substring(start + 1).split("&")) {
            if (param.startsWith("dn=") && param.length() > 3) {
                try {
                    return URLDecoder.decode(param.substring(3), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return param.substring(3);
                }
            } else if (param.startsWith("xt=urn:btih:") && hash == null) {
                hash = param.substring("xt=urn:btih:".length());
            }
        }
        return hash != null ? hash : magnet;
    }

    class TorrentAdapter extends RecyclerView.Adapter<TorrentAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemTorrentListBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.binding.name.setText(torrentName(magnets.get(position)));
        }

        @Override
        public int getItemCount() {
            return magnets.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemTorrentListBinding binding;

            ViewHolder(ItemTorrentListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
