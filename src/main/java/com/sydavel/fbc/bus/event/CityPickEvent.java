package com.sydavel.fbc.bus.event;

/**
 * 选择城市事件（城市 id 和名称已存入 SpUtils 的 locationId / locationName）
 */
public class CityPickEvent {
}
