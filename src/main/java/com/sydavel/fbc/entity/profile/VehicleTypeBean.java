/*
 * Wraps a single vehicle type string; the setter returns this so calls can be chained.
 */
package com.sydavel.fbc.entity.profile;

import java.io.Serializable;

public class VehicleTypeBean implements Serializable {
    private String vehicleType;//车型

    public String getVehicleType() {
        return vehicleType;
    }

    public VehicleTypeBean setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }
}
