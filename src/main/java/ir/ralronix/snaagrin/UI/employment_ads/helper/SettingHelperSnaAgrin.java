/*
 * Stores a chosen city, with its id, name, province id and coordinates, in its own private
 * SharedPreferences file and rebuilds it as a CityObject. setCity writes each field, saving
 * latitude and longitude as strings. getCity reads them back, parses the coordinates, and falls
 * back to built-in defaults when a key is missing or a stored value cannot be read or parsed.
 */
package ir.ralronix.snaagrin.UI.employment_ads.helper;

import android.content.Context;
import android.content.SharedPreferences;

import ir.ralronix.snaagrin.MODEL.CityObject;

public class SettingHelperSnaAgrin {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String TAG=SettingHelperSnaAgrin.class.getSimpleName();
    public SettingHelperSnaAgrin(Context context) {
        sharedPreferences=context.getSharedPreferences("sharedpref_setting_snaagrin",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }
    public CityObject getCity(){
        CityObject cityObject=new CityObject();
        cityObject.setId(getCityId());
        // getString throws ClassCastException if the key holds a non-string value; the name then
        // becomes an empty string rather than the stored default.
        try {
            cityObject.setName(sharedPreferences.getString("city_name","سنندج"));

        }catch (Exception e){
            cityObject.setName("");
            e.printStackTrace();
        }

        // One failure in this block resets province id, lat and lng together to the defaults, even
        // if only one value was bad, for example a stored lat string that Double.parseDouble
        // rejects.
        try {
            cityObject.setProvince_id(sharedPreferences.getInt("city_province_id",20));
            cityObject.setLat(Double.parseDouble(sharedPreferences.getString("city_lat","35.3126047")));
            cityObject.setLng(Double.parseDouble(sharedPreferences.getString("city_lng","46.9978639")));
        }catch (Exception e){
            cityObject.setProvince_id(20);
            cityObject.setLat(35.3126047);
            cityObject.setLng(46.9978639);
            e.printStackTrace();
        }
        return cityObject;

    }
    public int getCityId(){
        // Defaults to 1 when no city has been saved.
        return sharedPreferences.getInt("city_id",1);
    }
    public void setCity(CityObject cityObject){
        editor.putInt("city_id",cityObject.getId()).commit();
        editor.putString("city_name", cityObject.getName()).commit();
        // Coordinates are saved as their string form, e.g. 12.5 becomes "12.5", which is why
        // getCity must parse them back.
        editor.putString("city_lat", cityObject.getLat()+"").commit();
        editor.putString("city_lng", cityObject.getLng()+"").commit();
        editor.putInt("city_province_id", cityObject.getProvince_id()).commit();

    }


}
