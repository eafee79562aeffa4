package movie.tvshow.details.two.ui.filemanager;

import androidx.lifecycle.ViewModel;

/**
 * State of the file manager dialog; its binding reads the config to choose what to show.
 */
public class FileManagerViewModel extends ViewModel {
    public FileManagerConfig config;
}
