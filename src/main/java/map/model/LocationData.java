/*
 * Holds a latitude and longitude. The Builder collects latitude, longitude and accuracy, and
 * build() passes all three to the constructor, which keeps the latitude and longitude.
 */
package map.model;

/**
 * @Description 地图的当前位置信息实体类
 */
public class LocationData {
    private double latitude;
    private double longitude;

    public static class Builder {
        /**
         * Builder fields start at 0.0, so build() without calling latitude() or longitude() yields
         * a 0.0 coordinate.
         */
        private double latitude;
        private double longitude;
        private float accuracy;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }


        /**
         * Each call creates a new LocationData, so one builder can produce several instances.
         */
        public LocationData build(){
            return new LocationData(this.latitude, this.longitude, this.accuracy);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationData(double latitude, double longitude, float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
