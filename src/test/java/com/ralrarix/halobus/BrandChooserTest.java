/*
 * Robolectric test of brand and model choosing. chooser starts BrandChooseActivity through its
 * Starter, checks the request code and builds the activity from the captured intent. rows flattens
 * the list into section letters and brand names. drawnPrice renders the price span onto a shadow
 * Canvas. The main test loads brands from the server, opens a brand's paged model list, loads a
 * second page, picks the last model and feeds the result back to the chooser. The second test
 * lists given brands without a server.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.halobus.activity.brand.BrandChooseActivity;
import com.ralrarix.halobus.activity.brand.car.BrandCarSelectListActivity;
import com.ralrarix.halobus.bean.brand.CarBrand;
import com.ralrarix.halobus.bean.carport.MotorStyleModelEntity;
import com.ralrarix.halobus.bean.base.PinYinOrderBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/**
 * A shop's brands in A-Z sections, then that brand's models a page at a time; the chosen model
 * comes back as the chooser's result.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandChooserTest {

    /**
     * setup() drives the built activity through its lifecycle to visible, so its views and adapter
     * exist on return.
     */
    private static BrandChooseActivity chooser(MainActivity main, ArrayList<CarBrand> targets) {
        BrandChooseActivity.Starter.startForStoreAskPrice(main, "1001", targets, true);
        ShadowActivity.IntentForResult start = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BrandChooseActivity.Starter.CODE_REQ_CHOOSE_BRAND_THEN_MOTOR, start.requestCode);
        return Robolectric.buildActivity(BrandChooseActivity.class, start.intent).setup().get();
    }

    /** Section letters and brand names, in the list's order. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            PinYinOrderBean<CarBrand> row = (PinYinOrderBean<CarBrand>) adapter.getItem(i);
            // A row without a bean is a section header, recorded by its letter; any other row is
            // recorded by its brand name.
            rows.add(row.getBean() == null ? row.getSectionToken() : row.getBean().getBrandName());
        }
        return rows;
    }

    /** What the price span draws, without spaces: the row's price is a span in place of its text. */
    private static String drawnPrice(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Takes the first ReplacementSpan. If the text has none, the index throws and the test
        // fails.
        ReplacementSpan span = text.getSpans(0, text.length(), ReplacementSpan.class)[0];
        Canvas canvas = new Canvas();
        // getSize runs before draw, in the order a layout would call them.
        span.getSize(view.getPaint(), text, 0, text.length(), null);
        span.draw(canvas, text, 0, text.length(), 0, 0, 0, 0, view.getPaint());
        // ShadowCanvas records each drawText call, so joining the recorded texts in order gives
        // everything the span drew.
        ShadowCanvas drawn = Shadow.extract(canvas);
        StringBuilder price = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            price.append(drawn.getDrawnTextEvent(i).text);
        }
        // Stripping spaces makes the spacing between drawn pieces irrelevant, so "¥ 9,800" and
        // "¥9,800" compare equal.
        return price.toString().replace(" ", "");
    }

    @Test
    public void aShopModelChosenFromPagedListComesBack() throws Exception {
        AppServer server = TestApp.startServer();
        try {
            MainActivity main = TestApp.launch().get();
            BrandChooseActivity chooser = chooser(main, null);
            ListView list = chooser.findViewById(R.id.brands_selector_lv_brands);
            // The brands arrive from the server asynchronously, so the test waits for the first
            // rows.
            TestApp.await(() -> list.getAdapter().getCount() > 0);
            List<String> rows = rows(list);
            // Each section letter comes before its brands, in the order the list holds them.
            assertEquals(List.of("B", "本田", "宝马", "C", "春风", "Q", "钱江", "Y", "雅马哈"), rows);

            // The click position is looked up by name, so it does not depend on where the sections
            // fall.
            list.performItemClick(null, rows.indexOf("本田"), 0);
            ShadowActivity.IntentForResult open = shadowOf(chooser).getNextStartedActivityForResult();
            assertEquals(BrandChooseActivity.SELECT_MOTOR_CODE, open.requestCode);
            BrandCarSelectListActivity models = Robolectric.buildActivity(BrandCarSelectListActivity.class, open.intent)
                    .setup().get();
            RecyclerView rv = models.findViewById(R.id.motor_filter_rv);
            TestApp.await(() -> rv.getAdapter().getItemCount() >= 20);
            // The wait accepts 20 or more, so this exact check catches a first page larger than
            // 20.
            assertEquals(20, rv.getAdapter().getItemCount());
            TestApp.await(() -> rv.findViewHolderForAdapterPosition(0) != null);
            TextView price = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.motor_info_bar_price);
            assertTrue(price.isShown());
            // The row's text is not the price itself; drawnPrice reads what the span draws in its
            // place.
            assertEquals("¥9,800", drawnPrice(price));

            // Scrolling to row 19 reaches the end of the first page. The test then expects the
            // next page to grow the list to 23 models.
            rv.smoothScrollToPosition(19);
            TestApp.await(() -> rv.getAdapter().getItemCount() >= 23);
            // Row 22 is the 23rd model; scrolling to it creates a view holder that can be clicked.
            rv.scrollToPosition(22);
            TestApp.await(() -> rv.findViewHolderForAdapterPosition(22) != null);
            View last = rv.findViewHolderForAdapterPosition(22).itemView;
            last.performClick();
            // Clicking a model sets RESULT_OK on the list activity and puts the model in the
            // result intent.
            assertEquals(Activity.RESULT_OK, shadowOf(models).getResultCode());
            Intent picked = shadowOf(models).getResultIntent();
            MotorStyleModelEntity model = BrandChooseActivity.Starter.parseResp(picked);
            assertEquals("本田 CB23", model.getGoodName());
            assertEquals("56800", model.maxPrice);

            // receiveResult delivers the list's result to the chooser under the request it was
            // opened with. The chooser then finishes with its own result.
            shadowOf(chooser).receiveResult(open.intent, Activity.RESULT_OK, picked);
            assertTrue(chooser.isFinishing());
            Intent result = shadowOf(chooser).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
            assertTrue(BrandChooseActivity.Starter.isRespFrom(BrandChooseActivity.Starter.CODE_REQ_CHOOSE_BRAND_THEN_MOTOR, result));
            // The good id of the picked model, 11 * 1000 + 23 = 11023, survives the pass through
            // the chooser.
            assertEquals(11 * 1000 + 23, BrandChooseActivity.Starter.parseResp(result).getGoodId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void givenBrandsAreListedWithoutTheServer() {
        // No server is started: brands given to the Starter are listed directly.
        MainActivity main = TestApp.launch().get();
        CarBrand brand = new CarBrand();
        brand.setBrandId(15);
        brand.setBrandName("宝马");
        brand.setAleph("B");
        ArrayList<CarBrand> targets = new ArrayList<>(List.of(brand));
        BrandChooseActivity chooser = chooser(main, targets);
        ListView list = chooser.findViewById(R.id.brands_selector_lv_brands);
        assertEquals(List.of("B", "宝马"), rows(list));
        // The letter sidebar is hidden when the brands are given.
        assertEquals(View.GONE, chooser.findViewById(R.id.brands_selector_sidebar).getVisibility());
    }
}
