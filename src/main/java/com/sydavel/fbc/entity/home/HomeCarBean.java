/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.sydavel.fbc.entity.home;

public class HomeCarBean {
}
