package com.vallevan.samayal;

/**
 * One row of the Category list: a subcategory id, its name and its image file name.
 */
class category_class {
    String id, title, img;

    category_class(String id, String title, String img) {
        this.id = id;
        this.title = title;
        this.img = img;
    }
}
