// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults, comments and validators, read from a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Puts each value's corrected form in the config (see {@link ConfigValue#correct}), and writes the comments. */
    public void correct(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct(config.get(value.path)));
            if (value.comment != null) {
                config.setComment(value.path, value.comment);
            }
        }
    }

    /** Binds the values to a loaded config; until then each reads its default. */
    public void setConfig(CommentedConfig config) {
        this.config = config;
    }

    /** Builds a spec from tables (push/pop) of commented values. */
    public static class Builder {
        private final List<String> table = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            table.add(name);
            return this;
        }

        public Builder pop() {
            table.remove(table.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(path), defaultValue, validator));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                                                                       Predicate<Object> elementValidator) {
            return add(new ListValue<>(path(path), defaultValue, elementValidator));
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(table);
            path.add(name);
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }
    }

    /** A value at a path in the config. */
    public static class ConfigValue<T> {
        private final List<String> path;
        final T defaultValue;
        private final Predicate<Object> validator;
        String comment;
        ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public T get() {
            return spec == null || spec.config == null ? defaultValue : spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }

        /** Answers what the config keeps in place of the value read: the value when it passes the validator, else the default. */
        Object correct(Object value) {
            return validator.test(value) ? value : defaultValue;
        }
    }

    /** A list value; entries its element validator refuses are dropped. */
    static class ListValue<T> extends ConfigValue<List<? extends T>> {
        private final Predicate<Object> elementValidator;

        ListValue(List<String> path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            super(path, defaultValue, List.class::isInstance);
            this.elementValidator = elementValidator;
        }

        /** Keeps the accepted entries; takes the default when the value is no list or every entry is refused. */
        @Override
        Object correct(Object value) {
            List<?> list = (List<?>) super.correct(value);
            List<?> kept = list.stream().filter(elementValidator).toList();
            return kept.isEmpty() && !list.isEmpty() ? defaultValue : kept;
        }
    }

    /** A boolean value. */
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, value -> value instanceof Boolean);
        }
    }

    /** An int value within a range. */
    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, Integer.class::isInstance);
            this.min = min;
            this.max = max;
        }

        /** Clamps a number to the range; a value that is no number takes the default. */
        @Override
        Object correct(Object value) {
            return value instanceof Number number ? (int) Math.max(min, Math.min(max, number.longValue())) : super.correct(value);
        }
    }
}
