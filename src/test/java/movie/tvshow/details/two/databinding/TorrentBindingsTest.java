/*
 * Tests the generated data bindings under Robolectric. The first test inflates each layout's
 * binding through its inflate overloads and requires every View field to be set. It also requires
 * that binding the root again returns the same object. The file-manager test attaches the layout
 * to a live activity and steps showMode through 2, 1 and 0 to check what the FAB and the bottom
 * bar show. The log test checks that setVariable accepts only the view-model id. Binding passes
 * are posted to the main looper, so idle() drains it before each check on the views.
 */
package movie.tvshow.details.two.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import movie.tvshow.details.two.BR;
import movie.tvshow.details.two.R;
import movie.tvshow.details.two.ui.filemanager.FileManagerConfig;
import movie.tvshow.details.two.ui.filemanager.FileManagerViewModel;
import movie.tvshow.details.two.ui.log.LogViewModel;

@RunWith(RobolectricTestRunner.class)
public class TorrentBindingsTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // The Material theme supplies the theme attributes that the layouts' Material widgets look
        // up when they inflate.
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_DarkActionBar));
    }

    @Test
    public void everyBindingInflatesItsLayoutWithEveryViewSet() throws Exception {
        // Used by the three-argument overloads; with attach set to false it only provides layout
        // params and the root stays detached.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        assertBound(ActivityAddTorrentBinding.inflate(inflater), ActivityAddTorrentBinding::bind);
        assertBound(ActivityFilemanagerDialogBinding.inflate(inflater, parent, false),
                ActivityFilemanagerDialogBinding::bind);
        assertBound(ActivityLogBinding.inflate(inflater), ActivityLogBinding::bind);
        assertBound(ItemPeersListBinding.inflate(inflater, parent, false), ItemPeersListBinding::bind);
        assertBound(ItemTorrentContentFileBinding.inflate(inflater),
                ItemTorrentContentFileBinding::bind);
        assertBound(ItemTorrentDownloadableFileBinding.inflate(inflater),
                ItemTorrentDownloadableFileBinding::bind);
        assertBound(ItemTrackersListBinding.inflate(inflater), ItemTrackersListBinding::bind);
        // With attach set to true the inflater returns the parent, so the binding's root is the
        // child just added. The next line checks that it really is that child.
        ItemTorrentListBinding row = ItemTorrentListBinding.inflate(inflater, parent, true);
        assertSame(parent, row.getRoot().getParent());
        assertBound(row, ItemTorrentListBinding::bind);
        // bind on a plainly inflated layout makes the binding
        assertBound(TagsListItemBinding.bind(inflater.inflate(R.layout.tags_list_item, null)),
                TagsListItemBinding::bind);
    }

    /**
     * The instance is the layout's BindingImpl, while its view fields are declared on the public
     * Binding superclass; a field that cannot be read throws IllegalAccessException.
     */
    private static void assertBound(ViewDataBinding binding, Function<View, ViewDataBinding> bind)
            throws IllegalAccessException {
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.toString(), field.get(binding));
            }
        }
        // the binding stays on its root, so binding the root again finds it
        assertSame(binding, bind.apply(binding.getRoot()));
    }

    @Test
    public void fileManagerShowModeDrivesFabAndBottomBarAndListIsPadded() {
        // No parent is given here, so the root has to be put into an activity before isShown can
        // be true.
        ActivityFilemanagerDialogBinding binding = ActivityFilemanagerDialogBinding.inflate(inflater);
        // isShown needs the view attached to a window with every ancestor visible; a set-up
        // activity gives that.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(binding.getRoot());
        idle();
        // no view model counts as show mode 0
        assertFalse(binding.addFab.isShown());
        assertFalse(binding.bottomBar.isShown());
        Resources res = binding.fileList.getResources();
        // The list reserves room at the bottom for the FAB: its size plus its margin, rounded to
        // whole pixels.
        assertEquals(Math.round(res.getDimension(R.dimen.fab_size) + res.getDimension(R.dimen.fab_margin)),
                binding.fileList.getPaddingBottom());

        FileManagerViewModel viewModel = new FileManagerViewModel();
        viewModel.config = new FileManagerConfig();
        // Indexed by showMode: 0 hides both, 1 shows the FAB only, 2 shows both.
        boolean[][] fabAndBarByMode = {{false, false}, {true, false}, {true, true}};
        // Counting down starts from both shown, so the hiding done by modes 1 and 0 is actually
        // seen.
        for (int mode = 2; mode >= 0; mode--) {
            viewModel.config.showMode = mode;
            // True because viewModel is a variable of this layout; the views change only after
            // idle().
            assertTrue(binding.setVariable(BR.viewModel, viewModel));
            idle();
            assertEquals("fab, mode " + mode, fabAndBarByMode[mode][0], binding.addFab.isShown());
            assertEquals("bar, mode " + mode, fabAndBarByMode[mode][1], binding.bottomBar.isShown());
        }
        // a change shows on the next binding pass, not at once
        viewModel.config.showMode = 1;
        // Mode 0 was set last, so the FAB is still hidden until the posted pass runs.
        binding.setViewModel(viewModel);
        assertFalse(binding.addFab.isShown());
        idle();
        assertTrue(binding.addFab.isShown());
    }

    @Test
    public void logBindingTakesItsViewModelOnly() {
        ActivityLogBinding binding = ActivityLogBinding.inflate(inflater);
        LogViewModel viewModel = new LogViewModel();
        assertTrue(binding.setVariable(BR.viewModel, viewModel));
        assertSame(viewModel, binding.getViewModel());
        // url is not a variable of this layout, so the call returns false and the model that was
        // set stays in place.
        assertFalse(binding.setVariable(BR.url, new LogViewModel()));
        assertSame(viewModel, binding.getViewModel());
        idle();
        // Draining the looper runs the posted pass, so nothing is left pending afterwards.
        assertFalse(binding.hasPendingBindings());
    }

    /**
     * Runs every task queued on Robolectric's main looper, including any posted binding pass.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
