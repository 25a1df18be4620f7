/*
 * Read-only record of one equipment alarm: factory, equipment code and name, an integer alarm
 * value and start and end times. The value is exposed through IBarEntry both as a float and as a
 * string.
 */
package cn.bramevo.mes2.bean;

public class AlarmDeviceBean implements IBarEntry {
    private String id;
    private String factory;
    private String equipmentCode;
    private String equipmentName;
    private int alarmValue;
    private String alarmEndTime;
    private String alarmStartTime;

    public String getId() {
        return id;
    }

    public String getFactory() {
        return factory;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getStartTime() {
        return alarmStartTime;
    }

    public String getEndTime() {
        return alarmEndTime;
    }

    @Override
    public String toString() {
        // Formats as name:value, so equipmentName "Pump" with alarmValue 3 gives "Pump:3".
        return String.format("%s:%s", equipmentName, alarmValue);
    }

    @Override
    public float getValue() {
        return alarmValue;
    }

    @Override
    public String getStrValue() {
        return alarmValue + "";
    }
}
