/*
 * Checks the city picker. Each test registers itself on the default EventBus, opens
 * SelectCityActivity with a current city, and records the city of every posted CityBean. Rows of
 * the indexed list are found by walking its RecyclerView adapter and keeping views with the
 * city-title id. The second opening relies on the history left by the first choice.
 */
package com.ixvera.mysteriousbird.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.mysteriousbird.base.bean.CityBean;
import com.ixvera.mysteriousbird.mine.city.CityEntity;
import com.ixvera.mysteriousbird.mine.city.SelectCityActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Choose a city by name or pinyin, from history or hot cities; the choice is posted and kept. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {
    /**
     * Cities posted on the bus, in posting order.
     */
    public final List<String> chosen = new ArrayList<>();

    @Subscribe
    public void onCity(CityBean bean) {
        chosen.add(bean.city);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /**
     * The default bus is a process-wide singleton, so registration must be undone after each test
     * or stale instances would keep receiving events.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    private SelectCityActivity open(String city) {
        return Robolectric.buildActivity(SelectCityActivity.class,
                new Intent(Mine.app(), SelectCityActivity.class).putExtra("city", city)).setup().get();
    }

    private RecyclerView list(SelectCityActivity screen) {
        // The indexable layout's first child is taken to be its list.
        return (RecyclerView) ((ViewGroup) screen.findViewById(R.id.indexableLayout)).getChildAt(0);
    }

    /** The rows of the IndexableLayout that show a city. */
    private List<View> cityRows(SelectCityActivity screen) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list(screen).getAdapter().getItemCount(); i++) {
            View row = Mine.row(list(screen), i);
            // Headers and other rows share the adapter, so only rows whose root has the city-title
            // id are kept.
            if (row.getId() == R.id.tv_brand_item_title) rows.add(row);
        }
        return rows;
    }

    @Test
    public void searchByPinyinChooseAndFindItInHistory() {
        SelectCityActivity screen = open("长沙市");
        assertEquals("长沙市", Mine.text(screen.getWindow().getDecorView(), R.id.tv_area_city));
        ((EditText) screen.findViewById(R.id.edit_search)).setText("changsha");
        List<View> rows = cityRows(screen);
        assertEquals(1, rows.size());
        assertEquals("长沙市", ((TextView) rows.get(0)).getText().toString());
        // Choosing a city posts it on the bus and closes the screen.
        rows.get(0).performClick();
        assertEquals(List.of("长沙市"), chosen);
        assertTrue(screen.isFinishing());

        screen = open("株洲市");
        ((EditText) screen.findViewById(R.id.edit_search)).setText("株洲");
        assertEquals("株洲市", ((TextView) cityRows(screen).get(0)).getText().toString());
        ((EditText) screen.findViewById(R.id.edit_search)).setText("");
        View header = Mine.row(list(screen), 0);
        GridView history = header.findViewById(R.id.grad_location);
        // History lists the city passed in first and the earlier choice, 长沙市, second.
        assertEquals("株洲市", ((CityEntity) history.getAdapter().getItem(0)).getName());
        assertEquals("长沙市", ((CityEntity) history.getAdapter().getItem(1)).getName());
        GridView hot = header.findViewById(R.id.grad_hot);
        // Clicks the first hot city using a fresh view from the grid's adapter. 北京 is then posted
        // after the earlier choice.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        assertEquals(List.of("长沙市", "北京"), chosen);
        assertTrue(screen.isFinishing());
    }
}
