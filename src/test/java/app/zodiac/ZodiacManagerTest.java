package app.zodiac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dorromex.weather.R;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import app.storage.MmkvHelper;
import testsupport.AppTestBase;

public class ZodiacManagerTest extends AppTestBase {

    @Test
    public void savedTagDefaultsToAriesAndKeepsTheChoice() {
        MmkvHelper.remove2("sp_key_constellation_tag_v3");
        ZodiacManager manager = ZodiacManager.getInstance();
        assertEquals("1", manager.getSavedTag());
        manager.saveTag("10");
        manager.saveTag(null);
        assertEquals("10", manager.getSavedTag());
        ZodiacSign sign = manager.getZodiac(manager.getSavedTag());
        assertEquals("摩羯座", sign.getName());
        assertEquals("12.22", sign.getStartDate());
        assertEquals("1.19", sign.getEndDate());
        assertNull(manager.getZodiac("13"));
    }

    @Test
    public void eachSignHasItsOwnIcon() {
        Set<Integer> icons = new HashSet<>();
        Set<Integer> altIcons = new HashSet<>();
        for (int i = 1; i <= 12; i++) {
            icons.add(ZodiacIcons.getZodiacIcon(String.valueOf(i)));
            altIcons.add(ZodiacIcons.getZodiacIconAlt(String.valueOf(i)));
        }
        assertEquals(12, icons.size());
        assertEquals(12, altIcons.size());
        assertEquals(R.mipmap.ic_x_1_baiyang, ZodiacIcons.getZodiacIcon("01"));
        assertEquals(R.mipmap.ic_x1_1_baiyang, ZodiacIcons.getZodiacIconAlt(null));
        assertNotEquals(ZodiacIcons.getZodiacIcon("12"), ZodiacIcons.getZodiacIconAlt("12"));
    }
}
