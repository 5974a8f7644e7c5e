/*
 * Concrete database for the shipping cart, created by name through reflection in
 * ShippingDataBase.getInstance. Its d method builds a SQLite open helper whose callback creates
 * two tables, ShippingOrderCartItems and ShippingAddress, and compares any stored schema with the
 * expected columns. The methods c, e, f and g supply the tracked table names and declare no auto
 * migrations, no spec classes and no type converters; getInstance consumes these in its checks.
 * The two DAO getters each create their DAO at most once per database object, using double-checked
 * locking on volatile fields.
 */
package caltaDex.BusinessApp.database.shippingdb;

import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import d1.h_2;
import d1.o_2;
import d1.r_2;

import androidx.room.util.TableInfo;

import dao.AddressDao;
import dao.AddressDao_Impl;
import dao.CartItemDao;
import dao.CartItemDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShippingDataBase_Impl extends ShippingDataBase {
  /**
   * volatile, so a DAO assigned inside the lock is seen fully built by threads that read the field
   * without locking.
   */
  public volatile CartItemDao _cartItemDao;

  public volatile AddressDao _addressDao;

  @Override
  public SupportSQLiteOpenHelper d(h_2 config) {
    // Builds an r_2 callback that wraps the table creation and the schema check below. The helper
    // is then opened with config.b as context and config.c as the file name.
    final r_2 _openCallback = new r_2(config, new r_2.a_2(1) {
      // createAllTables: the two tables the check below expects.
      @Override
      public void b(SupportSQLiteDatabase db) {
        // Every column is nullable TEXT except id, an auto-incrementing integer primary key. IF
        // NOT EXISTS keeps a repeated run from failing on tables that already exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShippingOrderCartItems` (`ItemName` TEXT, `ItemPrice` TEXT, `ItemQuantity` TEXT, `ItemId` TEXT, `ItemImage` TEXT, `ItemDescription` TEXT, `ItemInstructions` TEXT, `ItemWeight` TEXT, `ItemGuidId` TEXT, `ShippingZoneId` TEXT, `TimePeriodId` TEXT, `shippingOptions` TEXT, `ItemOriginalPrice` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ShippingAddress` (`Address` TEXT, `Country` TEXT, `State` TEXT, `City` TEXT, `ZipCode` TEXT, `ShippingZoneId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in db. It returns a failure carrying both descriptions at the first mismatch, so the
      // second table is not checked when the first differs.
      @Override
      public r_2.b_2 a(SupportSQLiteDatabase db) {
        // Capacity 14 covers the 13 TEXT columns plus id.
        final HashMap<String, TableInfo.Column> _columnsShippingOrderCartItems = new HashMap<String, TableInfo.Column>(14);
        _columnsShippingOrderCartItems.put("ItemName", new TableInfo.Column("ItemName", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemPrice", new TableInfo.Column("ItemPrice", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemQuantity", new TableInfo.Column("ItemQuantity", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemId", new TableInfo.Column("ItemId", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemImage", new TableInfo.Column("ItemImage", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemDescription", new TableInfo.Column("ItemDescription", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemInstructions", new TableInfo.Column("ItemInstructions", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemWeight", new TableInfo.Column("ItemWeight", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemGuidId", new TableInfo.Column("ItemGuidId", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ShippingZoneId", new TableInfo.Column("ShippingZoneId", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("TimePeriodId", new TableInfo.Column("TimePeriodId", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("shippingOptions", new TableInfo.Column("shippingOptions", "TEXT", false, 0, null, 1));
        _columnsShippingOrderCartItems.put("ItemOriginalPrice", new TableInfo.Column("ItemOriginalPrice", "TEXT", false, 0, null, 1));
        // id is the only non-null column and holds primary-key position 1; position 0 on every
        // other column means it is not part of the key.
        _columnsShippingOrderCartItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // No foreign keys are expected, so a stored table that declares any will not equal the
        // expected info.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingOrderCartItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingOrderCartItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingOrderCartItems = new TableInfo("ShippingOrderCartItems", _columnsShippingOrderCartItems, _foreignKeysShippingOrderCartItems, _indicesShippingOrderCartItems);
        final TableInfo _existingShippingOrderCartItems = TableInfo.read(db, "ShippingOrderCartItems");
        if (!_infoShippingOrderCartItems.equals(_existingShippingOrderCartItems)) {
          return new r_2.b_2(false, "ShippingOrderCartItems(caltaDex.BusinessApp.database.shippingdb.ShippingOrderCartItems).\n"
                  + " Expected:\n" + _infoShippingOrderCartItems + "\n"
                  + " Found:\n" + _existingShippingOrderCartItems);
        }
        final HashMap<String, TableInfo.Column> _columnsShippingAddress = new HashMap<String, TableInfo.Column>(7);
        _columnsShippingAddress.put("Address", new TableInfo.Column("Address", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("Country", new TableInfo.Column("Country", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("ZipCode", new TableInfo.Column("ZipCode", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("ShippingZoneId", new TableInfo.Column("ShippingZoneId", "TEXT", false, 0, null, 1));
        _columnsShippingAddress.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingAddress = new TableInfo("ShippingAddress", _columnsShippingAddress, _foreignKeysShippingAddress, _indicesShippingAddress);
        final TableInfo _existingShippingAddress = TableInfo.read(db, "ShippingAddress");
        if (!_infoShippingAddress.equals(_existingShippingAddress)) {
          return new r_2.b_2(false, "ShippingAddress(caltaDex.BusinessApp.database.shippingdb.ShippingAddress).\n"
                  + " Expected:\n" + _infoShippingAddress + "\n"
                  + " Found:\n" + _existingShippingAddress);
        }
        // Reached only when both stored tables match their expected definitions.
        return new r_2.b_2(true, null);
      }
    }, "f79cf618b56521bf07a9cf28d7f8e431", "d113814ad25bd3510f25a81fec854689");
    final Context _context = config.b;
    final String _name = config.c;
    // Checked after the callback is built but before the helper is created, so a null context
    // fails here.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final FrameworkSQLiteOpenHelperFactory _openHelperFactory = (FrameworkSQLiteOpenHelperFactory) config.a;
    // The final false is the useNoBackupDirectory argument of FrameworkSQLiteOpenHelper.
    return new FrameworkSQLiteOpenHelper(_context, _name, _openCallback, false);
  }

  @Override
  public o_2 c() {
    // Passes this database, empty shadow-table and view maps, and the names of the two tables
    // created in d; a new table has to be added both here and there.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables, "ShippingOrderCartItems","ShippingAddress");
  }

  @Override
  public List<Migration> e(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations, so getInstance adds nothing to the migration container.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> f() {
    // Empty, so getInstance requires no spec and rejects any spec that is configured.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // Each DAO gets an empty converter list, so getInstance requires none and rejects any
    // converter that is configured.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CartItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CartItemDao getCartItemDao() {
    // Fast path with no locking once the DAO exists.
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so that two threads that both saw null create only one
        // CartItemDao_Impl.
        if(_cartItemDao == null) {
          _cartItemDao = new CartItemDao_Impl(this);
        }
        return _cartItemDao;
      }
    }
  }

  @Override
  public AddressDao getAddressDao() {
    // Same double-checked creation as getCartItemDao, here for AddressDao_Impl.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }
}
