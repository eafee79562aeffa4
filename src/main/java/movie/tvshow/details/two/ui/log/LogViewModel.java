package movie.tvshow.details.two.ui.log;

import androidx.lifecycle.ViewModel;

/**
 * State of the log screen, handed to its binding.
 */
public class LogViewModel extends ViewModel {
}
