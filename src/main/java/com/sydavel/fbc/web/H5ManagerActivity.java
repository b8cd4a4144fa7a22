package com.sydavel.fbc.web;

import com.sydavel.fbc.lookcar.activity.CarDetailWebActivity;

/**
 * 网页：CarDetailWebActivity 的另一个名字，给按类名打开网页（extra "url"）的页面用
 */
public class H5ManagerActivity extends CarDetailWebActivity {
}
