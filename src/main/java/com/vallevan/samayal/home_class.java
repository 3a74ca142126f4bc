package com.vallevan.samayal;

/**
 * One row of the Home grid: a category id, its title and the name of its drawable.
 */
class home_class {
    String id, title, img;

    home_class(String id, String title, String img) {
        this.id = id;
        this.title = title;
        this.img = img;
    }
}
