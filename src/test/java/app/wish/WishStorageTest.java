package app.wish;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import testsupport.AppTestBase;

public class WishStorageTest extends AppTestBase {

    @Test
    public void keepsTheWishNameAndIgnoresAnEmptyOne() {
        WishStorage.saveWishName("平安");
        WishStorage.saveWishName("");
        WishStorage.saveWishName(null);
        assertEquals("平安", WishStorage.getWishName());
    }
}
