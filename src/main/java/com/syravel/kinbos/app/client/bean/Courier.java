/*
 * Holds one courier record: identity and contact details, area IDs and names, int status flags
 * such as workState and isOnLine, two coordinate pairs with a distance, balance and star values,
 * document image fields and five col strings. The class has no logic, so no field is derived from
 * another here.
 */
package com.syravel.kinbos.app.client.bean;

public class Courier {

    public int id;
    public String name;
    public String phone;
    public String identityNo;
    public String address;
    public String provinceId;
    /**
     * provinceName, cityName, password, insurance, carInsurance and userAndCar are typed Object,
     * so callers must check the runtime type before casting.
     */
    public Object provinceName;
    public String cityId;
    public Object cityName;
    public String areaId;
    public String areaName;
    public String transportTool;
    public String qrCode;
    public int stopFlag;
    public String franchiserCode;
    public int workState;
    public String carNo;
    public int isDelete;
    public int roleName;
    public int isOnLine;
    public int isAcceptOrder;
    public int loadNum;
    public double lastLongitude;
    public double lastLatitude;
    public double longitude;
    public double latitude;
    public double distance;
    public Object password;
    public String stationName;
    public int myWaterTickes;
    public double myBalance;
    public int star;
    public String stationId;
    public int orderOrNot;
    public String registerDate;
    public String header;
    public String expiretime;


    public int regionId;
    public String deptCode;
    public String tokenId;
    public int auditState;
    public String identityF;
    public String identityZ;
    public String drivingLicenseF;
    public String drivingLicenseZ;
    public String licenseF;
    public String licenseZ;
    public Object insurance;
    public Object carInsurance;
    public String autoInsuranceF;
    public String autoInsuranceZ;
    public Object userAndCar;
    public String healthCertificateF;
    public String healthCertificateZ;
    public String equipmentId;
    public String carTypeName;
    public int carType;
    public String col1;
    public String col2;
    public String col3;
    public String col4;
    public String col5;
}
