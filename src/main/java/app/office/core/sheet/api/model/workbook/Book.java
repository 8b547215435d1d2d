package app.office.core.sheet.api.model.workbook;

import app.office.core.sheet.api.model.cell.Sheet;
import app.office.core.sheet.binary.biff.model.BookContext;
import app.office.core.sheet.binary.biff.usermodel.FormulaContextRef;

import java.util.ArrayList;
import java.util.List;

/**
 * A workbook: its sheets, palette, shared strings (String or RichTextValue), defined names and
 * the context that holds the extern-sheet and number-format tables.
 */
public class Book {
    public final BookContext context = new BookContext();
    public final List<WorkbookContext> sheets = new ArrayList<>();
    public final List<Object> sharedStrings = new ArrayList<>();
    public final List<FormulaContextRef> names = new ArrayList<>();

    /**
     * RGB by colour index: 0..7 the fixed colours, 8..63 the default BIFF8 palette. A PALETTE
     * record may replace entries 8..63.
     */
    public final int[] palette = {
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x000000, 0xFFFFFF, 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0xFF00FF, 0x00FFFF,
        0x800000, 0x008000, 0x000080, 0x808000, 0x800080, 0x008080, 0xC0C0C0, 0x808080,
        0x9999FF, 0x993366, 0xFFFFCC, 0xCCFFFF, 0x660066, 0xFF8080, 0x0066CC, 0xCCCCFF,
        0x000080, 0xFF00FF, 0xFFFF00, 0x00FFFF, 0x800080, 0x800000, 0x008080, 0x0000FF,
        0x00CCFF, 0xCCFFFF, 0xCCFFCC, 0xFFFF99, 0x99CCFF, 0xFF99CC, 0xCC99FF, 0xFFCC99,
        0x3366FF, 0x33CCCC, 0x99CC00, 0xFFCC00, 0xFF9900, 0xFF6600, 0x666699, 0x969696,
        0x003366, 0x339966, 0x003300, 0x333300, 0x993300, 0x993366, 0x333399, 0x333333
    };

    /** Opaque ARGB of a colour index; indexes past the palette wrap around. */
    public int getColor(int index) {
        return 0xFF000000 | palette[index % palette.length];
    }

    /** Adds an empty sheet to the book and returns it. */
    public WorkbookContext addSheet() {
        WorkbookContext sheet = new WorkbookContext();
        sheet.book = this;
        sheets.add(sheet);
        return sheet;
    }

    public Sheet getSheet(int index) {
        return sheets.get(index);
    }

    /** Position of the sheet in this book by identity, or -1. */
    public int indexOf(Sheet sheet) {
        for (int i = 0; i < sheets.size(); i++) {
            if (sheets.get(i) == sheet) {
                return i;
            }
        }
        return -1;
    }

    public Object getSharedString(int index) {
        return sharedStrings.get(index);
    }

    /** The defined name at a zero-based position. */
    public FormulaContextRef getFormulaRef(int index) {
        return names.get(index);
    }
}
