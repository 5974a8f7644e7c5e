package caltaDex.BusinessApp.UI.SoulWaffle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import webservice.WebServiceStandIn;

/**
 * The "Products" page lists the company's products from the web-page service (the sample data's
 * "[CompanyProducts]" page): name, description, the struck-out cost and the sale price with its
 * discount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductsTest {
    private WebServiceStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = WebServiceStandIn.start(new File("stubs/webservice/sample-data.json"));
    }

    @After
    public void stopStandIn() {
        standIn.close();
    }

    @Test
    public void listsEveryProductOfTheListAndKeepsThemAllForOffline() throws Exception {
        standIn.close();
        File data = File.createTempFile("products-data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "{\"WebPageService/GetXml/WebPageByCompanynameAndPageName\": {\"ProductList\": "
                + "{\"Products\": {\"product\": [{\"ProductName\": \"Waffle Mix\"}, {\"ProductName\": \"Maple Syrup\"}]}}}}");
        standIn = WebServiceStandIn.start(data);
        BusinessProducts screen = Robolectric.buildActivity(BusinessProducts.class, productsIntent()).setup().get();
        assertEquals(2, screen.products.size());
        assertEquals("Waffle Mix", screen.products.get(0).get("ProductName"));
        assertEquals("Maple Syrup", screen.products.get(1).get("ProductName"));
        // The offline list reads as many products as were saved.
        assertEquals(2, screen.getSharedPreferences("Productslist", 0).getInt("ListLength", 0));
    }

    private static Intent productsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), BusinessProducts.class)
                .putExtra("CompanyName", "Soul Waffle Co.").putExtra("PageName", "Products")
                .putExtra("AppId", "1001").putExtra("AppName", "Soul Waffle")
                .putExtra("bgColor", "#FFF8E1").putExtra("ForeColour", "#3E2723")
                .putExtra("HeaderTextColor", "#FFFFFF").putExtra("TabColor", "#6D4C41")
                .putExtra("FontStyle", "").putExtra("HeaderFontStyle", "").putExtra("ButtonFontStyle", "");
    }

    @Test
    public void listsTheCompanysProducts() {
        // The extras the screen reads (no home template supplies the company name: see the README).
        BusinessProducts screen = Robolectric.buildActivity(BusinessProducts.class, productsIntent()).setup().get();
        ListView list = screen.getListView();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Waffle Mix", ((TextView) row.findViewById(R.id.productname)).getText().toString());
        assertEquals("Our batter, ready to pour", ((TextView) row.findViewById(R.id.producydesc)).getText().toString());
        assertEquals("12.00", ((TextView) row.findViewById(R.id.pastprice)).getText().toString());
        assertEquals("10.00  (2.00 off)", ((TextView) row.findViewById(R.id.pricedetails)).getText().toString());
    }
}
