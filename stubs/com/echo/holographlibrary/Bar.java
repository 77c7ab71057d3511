/* Stand-in for the HoloGraphLibrary Bar: one bar's colour, name, value, goal and label text. */
package com.echo.holographlibrary;

public class Bar {
    int color;
    int labelColor = 0xFF000000;
    String name = "";
    float value;
    float goal;
    String valueText;
    String prefix;
    String suffix;

    /** Bar colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Name under the bar. */
    public void a(String name) {
        this.name = name;
    }

    /** Current value, 0..100. */
    public void a(float value) {
        this.value = value;
    }

    /** Fixed value text, shown while no prefix or suffix is set. */
    public void b(String valueText) {
        this.valueText = valueText;
    }

    /** Colour of the name and value text. */
    public void b(int labelColor) {
        this.labelColor = labelColor;
    }

    /** Value to animate to. */
    public void c(float goal) {
        this.goal = goal;
    }

    /** Text before the value. */
    public void c(String prefix) {
        this.prefix = prefix;
    }

    /** Text after the value. */
    public void d(String suffix) {
        this.suffix = suffix;
    }

    String label() {
        if (prefix == null && suffix == null) {
            return valueText == null ? "" : valueText;
        }
        return (prefix == null ? "" : prefix) + Math.round(value) + (suffix == null ? "" : suffix);
    }
}
