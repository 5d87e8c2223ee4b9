/*
 * Empty target for the create-shop reply, so Gson ignores every field in it.
 */
package ir.ralronix.snaagrin.data.ApiModels.shop.create_shop;

public class CreateShopResponse {
}
