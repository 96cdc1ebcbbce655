/*
 * Plain JUnit checks of the weather model: CityWeather.parseTimestamp, and how TreeNode,
 * ForecastGroup and WeatherEntry hold their lists. The timestamp test moves the JVM default zone
 * and restores it in a finally block, so a failed assertion does not leak GMT+2 into later tests.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.CityWeather;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.ForecastGroup;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.Location;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.TreeNode;
import com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model.WeatherEntry;

import java.util.TimeZone;

import org.junit.Test;

public class WeatherModelTest {

    @Test
    public void parseTimestampTakesOffTheDeviceZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // 2012/05/01 02:30 UTC, less the device's two hours
            assertEquals(1335839400000L - 7200000L, CityWeather.parseTimestamp("2012/05/01 10:30 +0800"));
            // A string in any other layout is expected to give -10000 rather than throw.
            assertEquals(-10000L, CityWeather.parseTimestamp("01.05.2012 10:30"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void treeNodeCopiesItsParentsPlacesAndListsAreMadeOnce() {
        TreeNode parent = new TreeNode();
        Location place = new Location();
        parent.getChildren().add(place);
        // The copy starts with the parent's children but in its own list: adding to the copy
        // leaves the parent with one child.
        TreeNode copy = new TreeNode(parent);
        copy.getChildren().add(new Location());
        assertTrue(copy.isLeaf());
        assertSame(place, copy.getChildren().get(0));
        assertEquals(1, parent.getChildren().size());
        assertTrue(new TreeNode(null).getChildren().isEmpty());
        ForecastGroup group = new ForecastGroup(0, "Week", "");
        // Each getter must return the same list on every call, and daily and hourly must be
        // separate lists.
        assertSame(group.getEntries(), group.getEntries());
        WeatherEntry entry = new WeatherEntry(1, "Beijing", "");
        assertSame(entry.getDaily(), entry.getDaily());
        assertNotSame(entry.getDaily(), entry.getHourly());
    }
}
