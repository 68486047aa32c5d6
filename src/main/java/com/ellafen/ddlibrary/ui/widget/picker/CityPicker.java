/*
 * Builds a three-level province, city and area chooser from an address model by chaining three
 * ScrollPicker views, where a choice at one level refills the level below it. onFinishInflate
 * inflates the layout and finds the pickers, and setData then attaches data sets and listeners to
 * them, so setAddress must come after inflation. Picking a province loads its cities and resets
 * the city picker to the first entry; picking a city does the same for areas. Picking an area
 * reports the area ID and the joined place names through OnSelectingListener.
 */
package com.ellafen.ddlibrary.ui.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.domain.AddressResult;
import com.ellafen.ddlibrary.domain.Provice;

public class CityPicker extends LinearLayout {
    private static final int REFRESH_VIEW = 1;
    private ScrollPicker provincePicker, cityPicker, areaPicker;

    private Context context;

    private AddressResult.Address mAddress;
    private DataSet<Provice> mProvinceDS;
    private DataSet<Provice.City> mCityDS;
    private DataSet<Provice.City.Area> mAreaDS;

    /**
     * Current choice at each level; the area listener reads the province and city kept here to
     * build the full address text.
     */
    private Provice selectedProvince;
    private Provice.City selectedCity;
    private Provice.City.Area selectedArea;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CityPicker(Context context) {
        super(context);
        this.context = context;
    }

    public void setAddress(AddressResult.Address address) {
        this.mAddress = address;
        // Rebuilds every data set and listener on each call, so a new address replaces the earlier
        // wiring.
        setData();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The pickers exist only after this inflation, and setData reaches them, so setData must
        // not run before it.
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        provincePicker = (ScrollPicker) findViewById(R.id.province);
        cityPicker = (ScrollPicker) findViewById(R.id.city);
        areaPicker = (ScrollPicker) findViewById(R.id.couny);
    }

    private void setData() {
        // Adapter that shows each province by its name; the city and area adapters below do the
        // same for their levels.
        mProvinceDS = new DataSet<Provice>() {
            @Override
            public String getString(int index) {
                Provice provice  = getItem(index);
                return  provice.getProvince();
            }
        };
        mProvinceDS.setData(mAddress.getModel());
        provincePicker.setData(mProvinceDS);

        // The city and area data sets start empty and are filled only by the listeners of the
        // level above.
        mCityDS = new DataSet<Provice.City>() {
            @Override
            public String getString(int index) {
                return getItem(index).getCity();
            }
        };

        mAreaDS = new DataSet<Provice.City.Area>() {
            @Override
            public String getString(int index) {
                return getItem(index).getArea();

            }
        };

        // Selecting a province reloads the cities, selecting a city reloads the areas
        provincePicker.setOnSelectListener(new ScrollPicker.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                // The picker's id is used directly as the index into the province list.
                selectedProvince = mProvinceDS.getItem(id);
                mCityDS.setData(selectedProvince.getCity());
                cityPicker.setData(mCityDS);
                cityPicker.setDefault(0);
            }

            @Override
            public void onSelectChange(int id, String text) {

            }
        });

        cityPicker.setOnSelectListener(new ScrollPicker.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                selectedCity = mCityDS.getItem(id);
                mAreaDS.setData(selectedCity.getArea());
                areaPicker.setData(mAreaDS);
                areaPicker.setDefault(0);
            }

            @Override
            public void onSelectChange(int id, String text) {

            }
        });
        areaPicker.setOnSelectListener(new ScrollPicker.OnSelectListener() {
            @Override
            public void onSelected(int id, String text) {
                selectedArea = mAreaDS.getItem(id);
                // Example: province "A", city "B" and area "C" give the address "ABC", with no
                // separator, and the code of area C.
                onSelectingListener.selected(selectedArea.getAreaID(), selectedProvince.getProvince() + selectedCity.getCity() + selectedArea.getArea());
            }

            @Override
            public void onSelectChange(int id, String text) {

            }
        });


        // The listeners are attached before this call, so any selection it reports reaches them.
        provincePicker.setDefault(0);
    }

    public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
        this.onSelectingListener = onSelectingListener;
    }

    /**
     * Receives the final area code and joined address each time an area is picked.
     */
    private OnSelectingListener onSelectingListener;

    public interface OnSelectingListener {
        void selected(String areaCode, String address);
    }

}
