package movie.tvshow.details.two.ui.filemanager;

/**
 * How the file manager dialog is used. showMode 0 hides both the add button and the file name
 * bar, 1 shows the add button, 2 shows both.
 */
public class FileManagerConfig {
    public int showMode;
}
