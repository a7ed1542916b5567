package zalviria.senseless.nonuke;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int arancio_donnola=0x7f05000b;
        public static final int bianco=0x7f050004;
        public static final int grigio_chiaro=0x7f050007;
        public static final int grigio_medio=0x7f050008;
        public static final int grigio_scuro=0x7f05000a;
        public static final int grigio_scuro_bis=0x7f050009;
        public static final int grigio_trasparente=0x7f050005;
        public static final int nero=0x7f05000d;
        public static final int nero_meno=0x7f05000e;
        public static final int rosso_classico=0x7f050003;
        public static final int rosso_sangue=0x7f050002;
        public static final int rosso_trasparente=0x7f050001;
        public static final int rosso_vivo=0x7f050000;
        public static final int trasparente=0x7f050006;
        public static final int verde_donnola=0x7f05000c;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int lancettaminuti=0x7f020001;
        public static final int lancettaore=0x7f020002;
        public static final int quadrante=0x7f020003;
    }
    public static final class id {
        public static final int NoNukeClock=0x7f080002;
        public static final int Widget=0x7f080001;
        public static final int afterinstalltext=0x7f080000;
    }
    public static final class layout {
        public static final int afterinstall=0x7f030000;
        public static final int widget=0x7f030001;
    }
    public static final class string {
        public static final int afterinstall=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int author=0x7f060001;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f070000;
    }
    public static final class xml {
        public static final int service_provider=0x7f040000;
    }
}
