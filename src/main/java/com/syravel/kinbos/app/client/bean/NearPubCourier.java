/*
 * Nearby search result: a list of stations and a list of couriers.
 */
package com.syravel.kinbos.app.client.bean;

import java.util.List;

public class NearPubCourier {

    public List<Station> stationlist;
    public List<Courier> userlist;
}
