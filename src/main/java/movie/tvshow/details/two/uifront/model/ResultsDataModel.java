package movie.tvshow.details.two.uifront.model;

/**
 * One scraped torrent result. ResultsActivity writes the fields directly; url is the link handed
 * to the torrent screen.
 */
public class ResultsDataModel {
    public String title;
    public String size;
    public String seeds;
    public String leeches;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public String getSeeds() {
        return seeds;
    }

    public String getLeeches() {
        return leeches;
    }
}
