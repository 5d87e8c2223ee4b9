/*
 * Gson-mapped model of a response whose "main_data" object carries a pharmacy's about text, button
 * title, id, instagram and telegram values, phone, and a list of slider images. Gson fills the
 * outer object, then the nested PharmacyMainData, then each SliderImage, following the JSON
 * nesting and matching fields by their @SerializedName keys rather than by Java names. The setters
 * only overwrite fields and do no checks, so any key missing from the JSON leaves its field null.
 */
package ir.ralronix.snaagrin.data.ApiModels.pharmacy.main_info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PharmacyMainInfoResponse {

    /**
     * Holds the whole "main_data" object; it stays null if the response has no such key, so
     * callers must check it before using the nested getters.
     */
    @SerializedName("main_data")
    private PharmacyMainData pharmacyMainData;

    public PharmacyMainData getPharmacyMainData() {
        return pharmacyMainData;
    }

    public void setPharmacyMainData(PharmacyMainData pharmacyMainData) {
        this.pharmacyMainData = pharmacyMainData;
    }

    public class PharmacyMainData{

        @SerializedName("about")
        private String about;

        @SerializedName("btn_title")
        private String btn_title;

        @SerializedName("id")
        private Integer id;

        @SerializedName("instagram")
        private String instagram;

        @SerializedName("phone")
        private String phone;

        /**
         * Kept in the JSON array's order; null rather than empty when "slider_images" is absent
         * from the response.
         */
        @SerializedName("slider_images")
        private ArrayList<SliderImage> sliderImages;

        @SerializedName("telegram")
        private String telegram;

        public String getAbout() {
            return about;
        }

        public String getBtn_title() {
            return btn_title;
        }

        public Integer getId() {
            return id;
        }

        public String getInstagram() {
            return instagram;
        }

        public String getPhone() {
            return phone;
        }

        public ArrayList<SliderImage> getSliderImages() {
            return sliderImages;
        }

        public String getTelegram() {
            return telegram;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public void setBtn_title(String btn_title) {
            this.btn_title = btn_title;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSliderImages(ArrayList<SliderImage> sliderImages) {
            this.sliderImages = sliderImages;
        }

        public void setTelegram(String telegram) {
            this.telegram = telegram;
        }

        /**
         * One entry of "slider_images": the image's id and its path string exactly as the server
         * sends it, with no URL building done here.
         */
        public class SliderImage{

            @SerializedName("id")
            private Integer id;

            @SerializedName("path")
            private String path;

            public Integer getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

    }
}
