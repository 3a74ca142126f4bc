package com.vallevan.samayal;

/**
 * One row of a recipe list: an id, a title, an image file name, and a type that is "title" for a
 * recipe's header row, else the row's number.
 */
class receipe_class {
    String id, title, img, type;

    receipe_class(String id, String title, String img, String type) {
        this.id = id;
        this.title = title;
        this.img = img;
        this.type = type;
    }
}
