package com.dralavo.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.bean.RecipeItemBean;
import com.dralavo.app.ui.main.MainActivity;
import com.dy.recycler.EasyRecyclerView;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README): launches the launcher activity as on a phone against the recipe
 * server's replacement, waits for the home, and prints what the user sees.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println(String.join("\n", describe(home())));
    }

    static MainActivity home() {
        Screens.preparePhone();
        return home(Screens.launch());
    }

    /** Waits for the splash to open the home and for its first recipes. */
    static MainActivity home(final Activity splash) {
        // A one-element array, so the lambda can store the activity.
        final MainActivity[] main = new MainActivity[1];
        Screens.waitFor(() -> {
            // next consumes the started intent, so the activity is built only once; the loop stops
            // after that.
            Activity next = Screens.next(splash);
            if (next != null)
                main[0] = (MainActivity) next;
            return main[0] != null;
        });
        // The recipe list counts as shown once its adapter is set and holds at least one recipe.
        Screens.waitFor(() -> recipes(main[0]).getAdapter() != null
                && ((DetailAdapter) recipes(main[0]).getAdapter()).getCount() > 0);
        return main[0];
    }

    static EasyRecyclerView recipes(MainActivity main) {
        // The first fragment is taken to be the home tab.
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        return (EasyRecyclerView) home.getView().findViewById(R.id.easyRecyclerView);
    }

    static List<String> describe(MainActivity main) {
        List<String> lines = new ArrayList<>();
        RadioGroup tabs = main.findViewById(R.id.main_bt_rg);
        lines.add("Screen: " + main.getClass().getSimpleName());
        lines.add("Tab: " + ((RadioButton) main.findViewById(tabs.getCheckedRadioButtonId())).getText());
        lines.add("Meal: " + ((TextView) main.findViewById(R.id.header_food_time_type)).getText());
        DetailAdapter adapter = (DetailAdapter) recipes(main).getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            lines.add("Recipe: " + ((RecipeItemBean) adapter.getItem(i)).title);
        return lines;
    }
}
