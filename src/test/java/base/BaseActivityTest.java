package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.ixvavik.solutions.pdftoimageconverter.AppBase;
import com.ixvavik.solutions.pdftoimageconverter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Names its hooks as PreferenceAvtivity does. */
    public static class Screen extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void setupBinding() {
            calls.add("binding");
            Toolbar toolbar = new Toolbar(this);
            toolbar.setId(R.id.toolbar);
            setContentView(toolbar);
        }

        @Override
        public void setupToolbar() {
            calls.add("toolbar");
            initToolbar("Settings", true);
        }

        @Override
        public void refreshSummaries() {
            calls.add("content");
        }

        @Override
        public void onPostSetup() {
            calls.add("after");
        }
    }

    @Test
    public void appBaseIsTheInstanceAndHooksRunInOrderWithToolbar() {
        assertSame(RuntimeEnvironment.getApplication(), AppBase.instance);
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Arrays.asList("binding", "toolbar", "content", "after"), screen.calls);
        ActionBar bar = screen.getSupportActionBar();
        assertEquals("Settings", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }
}
