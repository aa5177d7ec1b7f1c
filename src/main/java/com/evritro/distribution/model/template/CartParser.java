/*
 * Models a cart grouped by store, read by Moshi from snake_case JSON keys into camelCase fields,
 * with each line item held as an ItemParser in itemsist. Fields without @Json are matched by their
 * own names: headUrl here, and unit, price and amount in ItemParser. Getters and setters only read
 * and write fields. The setter for ownerName is setOwnerame.
 */
package com.evritro.distribution.model.template;

import com.squareup.moshi.Json;

import java.util.List;

public class CartParser {

    @Json(name = "store_id")
    private String storeId;
    @Json(name = "store_name")
    private String storeName;
    @Json(name = "owner_phone")
    private String ownerPhone;
    /**
     * Has no annotation, so the JSON key must be exactly headUrl.
     */
    private String headUrl;
    @Json(name = "owner_name")
    private String ownerName;
    /**
     * Primitive int, so an absent item_count leaves 0. The value is stored as sent, not counted
     * from itemsist.
     */
    @Json(name = "item_count")
    private int itemCount;
    @Json(name = "trade_number")
    private String tradeNumber;
    /**
     * The key is items_list; the field name plays no part in the JSON, so renaming the field keeps
     * the wire format.
     */
    @Json(name = "items_list")
    private List<ItemParser> itemsist;

    public String getHeadUrl() {
        return headUrl;
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<ItemParser> getItemsist() {
        return itemsist;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemsist(List<ItemParser> itemsist) {
        this.itemsist = itemsist;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setOwnerame(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    /**
     * Package-private, so code outside this package can receive the list from getItemsist but
     * cannot name this type or call its methods.
     */
    static class ItemParser {
        /**
         * unit and itemId are primitive ints that stay 0 when their keys are absent, while the
         * String fields stay null.
         */
        private int unit;
        @Json(name = "product_name")
        private String productName;
        @Json(name = "item_id")
        private int itemId;
        /**
         * price and amount are kept as the strings sent, so any arithmetic on them needs parsing
         * by the caller.
         */
        private String price;
        private String amount;
        @Json(name = "attrs_name")
        private String attrsName;
        @Json(name = "items_image")
        private String itemsImage;

        public String getAmount() {
            return amount;
        }

        public String getAttrsName() {
            return attrsName;
        }

        public int getItemId() {
            return itemId;
        }

        public String getItemsImage() {
            return itemsImage;
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public int getUnit() {
            return unit;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAttrsName(String attrsName) {
            this.attrsName = attrsName;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setItemsImage(String itemsImage) {
            this.itemsImage = itemsImage;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}
