/*
 * Reloads the city suggestions of the activity's city field when the user picks an entry in the
 * state list. The listener keeps no state of its own and works only through activity fields
 * reached via its holder: enabled decides whether a selection runs a lookup, LookUpId maps list
 * positions to ids, tempIndex carries the chosen id into the request, and city receives the new
 * adapter. The request is sent and its XML parsed synchronously inside the callback.
 */
package caltaDex.BusinessApp.UI.SoulWaffle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xml.XmlParser;

public class CityAutoCompleteListener implements AdapterView.OnItemSelectedListener {


    public final UserAdressForDelivery.LoadAddressTask deliveryHolder;

    public CityAutoCompleteListener(UserAdressForDelivery.LoadAddressTask deliveryHolder)
        {
            this.deliveryHolder=deliveryHolder;
        }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {


            // While enabled is true the selection only records the id and fetches nothing; the
            // flag is cleared at the end of this method, so every later selection takes the lookup
            // path.
            if(deliveryHolder.activity.enabled)
            {
                // LookUpId has no slot for the "-Select State-" placeholder at position 0, so
                // position pos has the id LookUpId[pos - 1] and the placeholder none.
                deliveryHolder.activity.tempIndex =pos > 0 ? deliveryHolder.activity.LookUpId[pos - 1] : null;


                Object item = parent.getItemAtPosition(pos);
                String txtFilter = item.toString();
            }
            else {

                deliveryHolder.activity.tempIndex =pos > 0 ? deliveryHolder.activity.LookUpId[pos - 1] : null;
                // Clearing the field drops any city typed for the previously selected state.
                deliveryHolder.activity.city.setText("");
                XmlParser parser = new XmlParser(13);

                // The city text goes in p and the selected id, wrapped in percent-encoded braces,
                // in k; for the placeholder, tempIndex is null and is concatenated as the text
                // null.
                String ICity = "https://services.example/Services/AutoCompleteService.svc/json/GetCities/?p="
                        + deliveryHolder.activity.city.getText()
                        + "&k=%7b"
                        + deliveryHolder.activity.tempIndex
                        + "%7d" + "&APIKEY=YOUR_API_KEY";
                String xml3 = parser.readUrl(ICity);
                Document ICityXml = parser.parseXml(xml3);
                // A failed read (null, or text that is not XML) leaves the suggestions as they are.
                if (ICityXml == null) {
                    return;
                }
                Element root3 = ICityXml.getDocumentElement();
                // Each child node of each AutoCompleteList element yields one Name, in document
                // order with duplicates kept; every child is cast to Element, so the response must
                // hold element children only.
                NodeList cityNodes = root3.getElementsByTagName("AutoCompleteList");
                List<String> cityList = new ArrayList<>();

                for (int l = 0; l < cityNodes.getLength(); l++) {

                    Node ee = cityNodes.item(l);
                    NodeList eTech = ee.getChildNodes();

                    for (int i = 0; i < eTech.getLength(); i++) {
                        Element ee1 = (Element) eTech.item(i);
                        String name = parser.getValue(ee1, "Name");
                        cityList.add(name);


                    }

                }
                // An empty result gives an empty array, and the adapter built from it still
                // replaces the previous suggestions.
                String[] cName = new String[cityList.size()];
                cityList.toArray(cName);

                ArrayAdapter adapter =
                        new ArrayAdapter(deliveryHolder.activity, android.R.layout.simple_dropdown_item_1line, cName);

                // AutoCompleteTextView treats a threshold of zero or less as one, so suggestions
                // open from the first typed character.
                deliveryHolder.activity.city.setThreshold(0);


                deliveryHolder.activity.city.setAdapter(adapter);



            }
            deliveryHolder.activity.enabled =false;

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }


    }
