/*
 * Checks that TransferUtils.GetTransferJson copies each JSON key into the TransferBean field of
 * the same name, and that it returns null instead of throwing when the text cannot be read.
 */
package com.evdetix.fblx.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TransferUtilsTest {
    @Test
    public void readsEveryField() {
        TransferBean bean = TransferUtils.GetTransferJson("{\"RoleLevel\":12,\"OrderID\":\"o1\",\"ProductDesc\":\"60 gems\","
                + "\"VipLevel\":3,\"ServerID\":5,\"ProductName\":\"Gems\",\"RoleId\":\"r1\",\"ServerName\":\"S5\","
                + "\"RoleName\":\"Hero\",\"Amount\":600,\"GuildID\":\"g1\",\"notifyUrl\":\"https://n.test\","
                + "\"extInfo\":\"sig\",\"Diamond\":\"60\",\"extInfo2\":\"acc\"}");
        assertEquals(12, bean.RoleLevel);
        assertEquals("o1", bean.OrderID);
        assertEquals("60 gems", bean.ProductDesc);
        assertEquals(3, bean.VipLevel);
        assertEquals("Gems", bean.ProductName);
        assertEquals("r1", bean.RoleId);
        assertEquals("S5", bean.ServerName);
        assertEquals("Hero", bean.RoleName);
        assertEquals(600, bean.Amount);
        assertEquals("g1", bean.GuildID);
        assertEquals("https://n.test", bean.notifyUrl);
        assertEquals("sig", bean.extInfo);
        assertEquals("60", bean.Diamond);
        assertEquals("acc", bean.extInfo2);
    }

    @Test
    public void badJsonGivesNull() {
        assertNull(TransferUtils.GetTransferJson("{\"OrderID\":"));
        // Truncated JSON and a fractional Amount, which the bean holds as an int, both give null
        // rather than an exception or a rounded amount.
        assertNull(TransferUtils.GetTransferJson("{\"Amount\":6.5}"));
    }
}
