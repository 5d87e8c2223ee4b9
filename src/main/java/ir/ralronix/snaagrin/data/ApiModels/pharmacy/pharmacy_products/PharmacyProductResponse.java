/*
 * Gson-mapped model of a paged product listing: a "status" number and a "products" object that
 * holds one page of items in "data" plus the URL of the following page. Callers read
 * getProductsClass().getProducts() for the items and getNextPage() for the page number to request
 * next. getNextPage() derives that number by parsing the text after "page=" in next_page_url and
 * falls back to 1 when parsing fails.
 */
package ir.ralronix.snaagrin.data.ApiModels.pharmacy.pharmacy_products;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PharmacyProductResponse {


    @SerializedName("products")
    private ProductsClass productsClass;

    /**
     * Numeric status carried in the response body; kept as an Integer so a missing key reads as
     * null rather than 0.
     */
    @SerializedName("status")
    private Integer status;

    public ProductsClass getProductsClass() {
        return productsClass;
    }

    public Integer getStatus() {
        return status;
    }

    public void setProductsClass(ProductsClass productsClass) {
        this.productsClass = productsClass;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public class ProductsClass{

        @SerializedName("next_page_url")
        private String next_page_url;

        /**
         * The page's items in the server's order; null if "data" is absent.
         */
        @SerializedName("data")
        private ArrayList<Products> products;

        /**
         * Example: for next_page_url "…/products?page=3", indexOf("page=") points at the 'p', and
         * adding 5 skips the five characters of "page=", leaving "3", which parses to 3. A null
         * URL throws NullPointerException, and trailing text such as "3&sort=x" throws
         * NumberFormatException; both are caught, printed, and end in the return of 1 below.
         */
        public int getNextPage(){

            try{
                String next_page_url = getNext_page_url();
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=")+5));
            }catch (Exception e){
                e.printStackTrace();

            }
            return 1;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public ArrayList<Products> getProducts() {
            return products;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setProducts(ArrayList<Products> products) {
            this.products = products;
        }

        public class Products {

            @SerializedName("description")
            private String description;

            @SerializedName("id")
            private Integer id;

            @SerializedName("picture")
            private String picture;

            @SerializedName("price")
            private Integer price;

            @SerializedName("title")
            private String title;


            public String getDescription() {
                return description;
            }

            public Integer getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }

            public Integer getPrice() {
                return price;
            }

            public String getTitle() {
                return title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

}
