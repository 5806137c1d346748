package afo_0.cuatro_en_raya.estados_del_programa;

import afo_0.cuatro_en_raya.controladores.Controlador_estados;
import afo_0.cuatro_en_raya.controladores.Tecla;
import afo_0.cuatro_en_raya.controladores.Var;
import afo_0.cuatro_en_raya.entidades.Ficha;
import afo_0.cuatro_en_raya.entidades.Tablero;
import afo_0.cuatro_en_raya.nucleo.Juego;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

public class Estado_jugando extends Estado_base {

    private boolean en_menu = false;
    private boolean ficha_cae = false;
    private int pos_cursor = 3;
    private Tablero tablero;
    private int total = 0;
    private boolean acabada = false;
    private Ficha cursor;
    private float contador = 0f;
    private float limite = 0f;
    /**
     * This randomly chooses which player moves first.
     */
    private int turno = MathUtils.random(0, 1);
    /**
     * Para controlar que no mueva la ficha con el raton si no se mueve
     */
    private float lastXMouse = W / 2;
    private float lastYMouse = H / 2;
    private Array<Array> lineas = new Array<Array>();
    private boolean gameOver = false;
    private int puntosP1 = 0;
    private int puntosP2 = 0;
    private int[][] partida;
    private Juego juego;
    /**
     * Fichas jugadas
     */
    private Array<Ficha> fichas;
    private World mundo;
    private Box2DDebugRenderer dr;
    /**
     * Camara especial para el estado de juego, en unidades del mundo fisico
     */
    protected OrthographicCamera camaraE;
    /**
     * Para saber cuantas fichas hay en cada columna.
     */
    private int[] f_en_col;
    /**
     * Tiempo de espera antes de que mueva la IA
     */
    private float contador_espera;
    private int total_punt;// Total de puntos anotados
    private int ultima_jugada;
    /**
     * Velocidad vertical anterior de la ficha que cae
     */
    private float dir_caida;
    /** Las fichas de cada jugador en el panel superior*/
    private Ficha fichaP1;
    private Ficha fichaP2;

    /**
     * Constructor del estado de juego
     *
     * @param ce controlador de estados
     */
    public Estado_jugando(Controlador_estados ce) {
        super(ce);
        // MENU_IN_GAME is the one shown during play. Pause switches to MENU_OPCIONES and game over
        // switches to MENU_GAME_OVER.
        cm.setMenu(cm.MENU_IN_GAME);
        // Hay 7 columnas y cada columna tendrá 6 filas
        partida = new int[7][6];
        // Inicializar a 0 el tablero
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 7; x++) {
                partida[x][y] = 0;
            }
        }
        juego = ce.getJuego();
        fichas = new Array<Ficha>();
        mundo = new World(new Vector2(0, Var.GRAVEDAD[juego.cg.velocidad]), true);
        dr = new Box2DDebugRenderer();
        // camara en unidades del mundo fisico
        camaraE = new OrthographicCamera();
        // Physics uses 100 px per world unit, so this camera sees W/100 by H/100 units.
        camaraE.setToOrtho(false, W / 100f, H / 100f);
        creaTablero();
        f_en_col = new int[7];
        for (int i = 0; i < 7; i++) {
            f_en_col[i] = 0;
        }
        contador_espera = 0f;
        creaCursor();
        creaMarcador();
    }

    @Override
    public void playMusica() {
        cs.playMusica("inGame");
    }

    /**
     * Crear los circulos del marcador
     */
    private void creaMarcador() {
        total_punt = 0;
        BodyDef db = new BodyDef();
        db.position.set(0.28f, 2.7f);
        db.type = BodyDef.BodyType.StaticBody;
        Body cuerpo = mundo.createBody(db);
        CircleShape forma = new CircleShape();
        FixtureDef fd = new FixtureDef();
        forma.setRadius(0.2f);
        fd.shape = forma;
        // Category bits 0 keep these score circles from colliding with any piece.
        fd.filter.categoryBits = 0;
        cuerpo.createFixture(fd);
        forma.dispose();
        fichaP1 = new Ficha(cuerpo, juego.colorJugador[0]);
        BodyDef db2 = new BodyDef();
        db2.position.set(3.72f, 2.7f);
        db2.type = BodyDef.BodyType.StaticBody;
        cuerpo = mundo.createBody(db2);
        CircleShape forma2 = new CircleShape();
        FixtureDef fd2 = new FixtureDef();
        forma2.setRadius(0.2f);
        fd2.shape = forma2;
        fd2.filter.categoryBits = 0;
        cuerpo.createFixture(fd2);
        forma2.dispose();
        fichaP2 = new Ficha(cuerpo, juego.colorJugador[1]);
    }

    /**
     * Crear la ficha que marca la columna donde se puede mover
     */
    private void creaCursor() {
        BodyDef db = new BodyDef();
        db.position.set(0f, 0f);
        db.type = BodyDef.BodyType.StaticBody;
        Body cuerpo = mundo.createBody(db);
        CircleShape forma = new CircleShape();
        FixtureDef fd = new FixtureDef();
        forma.setRadius(0.2f);
        fd.shape = forma;
        // The cursor collides with nothing, so it never blocks a falling piece.
        fd.filter.categoryBits = 0;
        cuerpo.createFixture(fd);
        forma.dispose();
        cursor = new Ficha(cuerpo, juego.colorJugador[turno]);
    }

    /**
     * Inicializar los cuerpos del box2D que hacen posible la fisica del tablero
     */
    private void creaTablero() {
        BodyDef db = new BodyDef();
        db.position.set(W / 2 / 100f, H / 2 / 100f);
        db.type = BodyDef.BodyType.StaticBody;
        Body maya = mundo.createBody(db);
        FixtureDef fd = new FixtureDef();
        //Lineas separadoras entre columnas
        for (int i = 0; i < 8; i++) {
            ChainShape barra = new ChainShape();
            barra.createChain(new Vector2[]{new Vector2((40 * (i - 3.5f)) / 100f, 1.25f),
                    new Vector2((40 * (i - 3.5f)) / 100f, -1.25f)});
            fd.shape = barra;
            maya.createFixture(fd);
            barra.dispose();
        }
        //Suelo
        ChainShape barra = new ChainShape();
        barra.createChain(new Vector2[]{new Vector2(-1.4f, -1.25f), new Vector2(1.4f, -1.25f)});
        fd.shape = barra;
        fd.restitution = 0f;
        maya.createFixture(fd);
        barra.dispose();
        //Techo
        ChainShape barra2 = new ChainShape();
        barra2.createChain(new Vector2[]{new Vector2(-1.4f, 1.35f), new Vector2(1.4f, 1.35f)});
        fd.shape = barra2;
        maya.createFixture(fd);
        barra2.dispose();
        tablero = new Tablero(maya);
    }

    /**
     * Crear una ficha y meterla en fichas
     *
     * @param posicion posicion 0...6
     */
    private void creaFicha(int posicion) {
        BodyDef db = new BodyDef();
        // The piece starts above column posicion, 19 px below the top of the screen.
        db.position.set((W / 2 + (posicion - 3) * 40) / 100f, (H - 19) / 100f);
        db.type = BodyDef.BodyType.DynamicBody;
        Body cuerpo = mundo.createBody(db);
        CircleShape forma = new CircleShape();
        FixtureDef fd = new FixtureDef();
        forma.setRadius(0.2f);
        fd.shape = forma;
        // Zero friction lets the piece slide freely between the column walls.
        fd.friction = 0f;
        fd.restitution = Var.ELASTICIDAD[juego.cg.velocidad];
        fd.density = 0f;//Es sin masa
        cuerpo.createFixture(fd);
        forma.dispose();
        Ficha fichaNueva = new Ficha(cuerpo, juego.colorJugador[turno]);
        fichas.add(fichaNueva);
    }

    /**
     * Intentar jugar una ficha en la posicion indicada, 0..6
     *
     * @param posicion columna
     * @return true si se ha podido colocar
     */
    public boolean juegaFicha(int posicion) {
        boolean valida = false;
        // A full column holds 6 pieces. A rejected move leaves the turn and all counters
        // unchanged.
        if (!acabada && posicion >= 0 && posicion <= 6 && f_en_col[posicion] != 6) {
            ficha_cae = true;
            cs.play("caida");
            ultima_jugada = posicion;
            dir_caida = -1;
            creaFicha(posicion);
            int color = juego.colorJugador[turno];
            // The color is written before f_en_col is incremented, so esJugadaGanadora finds this
            // piece as the top of the column. check cannot be null here, because the column is now
            // nonempty.
            partida[posicion][f_en_col[posicion]] = color;
            Boolean check = esJugadaGanadora(partida, posicion);
            if (check != null) {
                // The game ends on the first line only in MODO_NORMAL. Otherwise play goes on and
                // buscaLineas keeps the score.
                if (check && juego.modoJuego == MODO_NORMAL) {
                    acabada = true;
                }
                f_en_col[posicion]++;
                // This takes the bot's wait back down by limite for the next turn.
                contador_espera -= limite;
                total++;
                turno = 1 - turno;
                valida = true;
            }
        }
        return valida;
    }

    /**
     * Buscar en todo el tablero las lineas hechas y contar los puntos de cada jugador
     */
    private void buscaLineas() {
        int[] p = {0, 0};
        lineas = new Array<Array>();
        //HORIZONTALES///////////////////
        for (int y = 0; y < 6; y++) {
            int cmas = 0;
            int cmenos = 0;
            int color = partida[3][y];
            if (color != 0) {
                for (int x = 2; x >= 0; x--) {
                    if (partida[x][y] == color) {
                        cmenos++;
                    } else {
                        break;
                    }
                }
                for (int x = 4; x < 7; x++) {
                    if (partida[x][y] == color) {
                        cmas++;
                    } else {
                        break;
                    }
                }
            }
            // Any run of four or more in a row of seven cells must cover column 3, so scanning out
            // from column 3 finds every horizontal line. A run of length n scores n - 3, e.g. 4
            // gives 1 point, 5 gives 2 and 7 gives 4.
            if (cmas + cmenos + 1 >= 4) {
                // Colors are 1 and 2, so color - 1 indexes p. This branch is reached only with a
                // nonzero color, since an empty centre leaves the run length at 1.
                p[color - 1] += cmas + cmenos - 2;
                lineas.add(new Array());
                int index = lineas.size - 1;
                // Cells are stored flattened as x,y pairs, from column 3 - cmenos through 3 +
                // cmas.
                for (int i = 3 - cmenos; i < cmas + 4; i++) {
                    lineas.get(index).add(i);
                    lineas.get(index).add(y);
                }
            }
        }
        //VERTICALES////////////////////
        for (int x = 0; x < 7; x++) {
            int cmas = 0;
            int cmenos = 0;
            int color = partida[x][2];
            if (color != 0) {
                for (int y = 1; y >= 0; y--) {
                    if (partida[x][y] == color) {
                        cmenos++;
                    } else {
                        break;
                    }
                }
                for (int y = 3; y < 6; y++) {
                    if (partida[x][y] == color) {
                        cmas++;
                    } else {
                        break;
                    }
                }
            }
            // Any vertical run of four or more in six rows covers rows 2 and 3, so anchoring on
            // row 2 finds every vertical line.
            if (cmas + cmenos + 1 >= 4) {
                p[color - 1] += cmas + cmenos - 2;
                lineas.add(new Array());
                int index = lineas.size - 1;
                for (int i = 2 - cmenos; i < cmas + 3; i++) {
                    lineas.get(index).add(x);
                    lineas.get(index).add(i);
                }
            }
        }
        //DIAGONALES SO < - > NE
        for (int x = 0; x < 6; x++) {
            int cmas = 0;
            int cmenos = 0;
            int color = partida[x][2];
            if (color != 0) {
                for (int i = 1; 2 - i >= 0 && x - i >= 0; i++) {
                    if (partida[x - i][2 - i] == color) {
                        cmenos++;
                    } else {
                        break;
                    }
                }
                for (int i = 1; i + 2 < 6 && x + i < 7; i++) {
                    if (partida[x + i][i + 2] == color) {
                        cmas++;
                    } else {
                        break;
                    }
                }
            }
            if (cmas + cmenos + 1 >= 4) {
                p[color - 1] += cmas + cmenos - 2;
                lineas.add(new Array());
                int index = lineas.size - 1;
                for (int i = 0; i < cmas + cmenos + 1; i++) {
                    lineas.get(index).add(x - cmenos + i);
                    lineas.get(index).add(2 - cmenos + i);
                }
            }
        }
        //DIAGONALES SE < - > NO
        for (int x = 1; x < 7; x++) {
            int cmas = 0;
            int cmenos = 0;
            int color = partida[x][2];
            if (color != 0) {
                for (int i = 1; 2 - i >= 0 && x + i < 7; i++) {
                    if (partida[x + i][2 - i] == color) {
                        cmenos++;
                    } else {
                        break;
                    }
                }
                for (int i = 1; i + 2 < 6 && x - i >= 0; i++) {
                    if (partida[x - i][i + 2] == color) {
                        cmas++;
                    } else {
                        break;
                    }
                }
            }
            if (cmas + cmenos + 1 >= 4) {
                p[color - 1] += cmas + cmenos - 2;
                lineas.add(new Array());
                int index = lineas.size - 1;
                for (int i = 0; i < cmas + cmenos + 1; i++) {
                    lineas.get(index).add(x + cmenos - i);
                    lineas.get(index).add(2 - cmenos + i);
                }
            }
        }
        // p is indexed by piece color, but the scores are per player, so they are swapped when
        // player 1 does not hold ROJAS.
        if (juego.colorJugador[0] == ROJAS) {
            puntosP1 = p[0];
            puntosP2 = p[1];
        } else {
            puntosP1 = p[1];
            puntosP2 = p[0];
        }
        // The line sound plays only when the combined score rises, not on every redraw that finds
        // the same lines.
        if (total_punt < puntosP1 + puntosP2) {
            total_punt = puntosP1 + puntosP2;
            if (juego.cg.rayosOn) {
                cs.play("linea");
            }
        }
    }

    /**
     * Ver si se ha hecho una linea con la ultima ficha de la columna indicada
     *
     * @param part la partida
     * @param posX columna de la jugada
     * @return true si se ha hecho una linea, false si no, null si la columna no es valida o esta vacia
     */
    public Boolean esJugadaGanadora(int[][] part, int posX) {
        Boolean resultado = null;
        // Each counter starts at 1 to include the piece just placed.
        int ver = 1;
        int hor = 1;
        int dia = 1;
        int did = 1;
        int posY = -1;
        if (posX >= 0 && posX <= 6 && part != null) {
            // The column fills from row 0 upward, so the last nonzero cell before the first empty
            // one is the piece just dropped. posY stays -1 for an empty column, which yields null.
            for (int i = 0; i < 6; i++) {
                if (part[posX][i] != 0) {
                    posY = i;
                } else {
                    break;
                }
            }
            if (posY != -1) {
                //VERTICAL//////////////////////
                int color = part[posX][posY];
                // Only cells below are counted vertically, because nothing can sit above the top
                // piece of the column.
                for (int i = posY - 1; i >= 0; i--) {
                    if (part[posX][i] == color) {
                        ver++;
                    } else {
                        break;
                    }
                }
                //HORIZONTAL//////////////////////////
                for (int i = posX + 1; i < 7; i++) {
                    if (part[i][posY] == color) {
                        hor++;
                    } else {
                        break;
                    }
                }
                for (int i = posX - 1; i >= 0; i--) {
                    if (part[i][posY] == color) {
                        hor++;
                    } else {
                        break;
                    }
                }
                //DIAGONAL//////////////////////////
                for (int i = 1; posX + i < 7 && posY + i < 6; i++) {
                    if (part[posX + i][posY + i] == color) {
                        dia++;
                    } else {
                        break;
                    }
                }
                for (int i = 1; posX - i >= 0 && posY - i >= 0; i++) {
                    if (part[posX - i][posY - i] == color) {
                        dia++;
                    } else {
                        break;
                    }
                }
                //DIAGONAL CONTRARIA///////////////
                for (int i = 1; posX - i >= 0 && posY + i < 6; i++) {
                    if (part[posX - i][posY + i] == color) {
                        did++;
                    } else {
                        break;
                    }
                }
                for (int i = 1; posX + i < 7 && posY - i >= 0; i++) {
                    if (part[posX + i][posY - i] == color) {
                        did++;
                    } else {
                        break;
                    }
                }
                // This needs four in a row through the last piece only. Lines elsewhere on the
                // board are not seen here.
                if (hor >= 4 || ver >= 4 || dia >= 4 || did >= 4) {
                    resultado = true;
                } else {
                    resultado = false;
                }
            }
        }
        return resultado;
    }

    @Override
    public void update(float dt) {
        handlerInput();
        // contador advances 13 units per second and drives the score flashing.
        contador += 13f * dt;
        if (!en_menu) {
            colocaCursor();
            // 42 pieces (7 x 6) fill the board.
            if (total >= 42) {
                acabada = true;
            }
            // Game over waits for the last piece to land. gameOver makes this block run only once.
            if (acabada && !ficha_cae && !gameOver) {
                gameOver = true;
                cm.setMenu(cm.MENU_GAME_OVER);
                // Victory or defeat music plays only when exactly one player is human and the
                // scores differ. Otherwise the draw music plays.
                if (juego.tipoJugador[0] != juego.tipoJugador[1] && puntosP1 != puntosP2) {
                    if ((juego.tipoJugador[0] && puntosP1 > puntosP2) || (juego.tipoJugador[1] && puntosP1 < puntosP2)) {
                        cs.playMusica("victoria");
                    } else {
                        cs.playMusica("derrota");
                    }
                } else {
                    cs.playMusica("empate");
                }
                // With line display off, no line sound has played during the game, so up to two
                // are played now.
                if (!juego.cg.rayosOn) {
                    if (puntosP1 + puntosP2 > 0) {
                        cs.play("linea");
                    }
                    if (puntosP1 + puntosP2 > 1) {
                        cs.play("linea");
                    }
                }
            }
            // The bot moves only when no piece is falling and after contador_espera reaches
            // limite.
            if (!acabada && !ficha_cae && !juego.tipoJugador[turno]) {
                contador_espera += dt;
                if (contador_espera >= limite) {
                    jugadaBot();
                }
            }
            for (Ficha f : fichas) {
                f.update(dt);
            }
            // The physics step is a fixed 1/30 s, whatever dt is.
            mundo.step(1 / 30f, 8, 3);
        }
    }

    @Override
    public void draw() {
        for (Ficha f : fichas) {
            f.render(sb);
            if (f.getCuerpo().getType() == BodyDef.BodyType.DynamicBody) {
                // A falling piece reverses or stops its vertical speed when it hits the floor or a
                // piece below it. dir_caida is reset to -1 on each drop, so the first non-negative
                // speed counts as the landing and plays that column's sound.
                if (f.getCuerpo().getLinearVelocity().y >= 0 && dir_caida < 0) {
                    cs.stop("caida");
                    cs.stop("c" + Integer.valueOf(ultima_jugada).toString());
                    cs.play("c" + Integer.valueOf(ultima_jugada).toString());
                    // At VELOCIDAD_NORMAL the piece keeps bouncing and is frozen only once Box2D
                    // puts it to sleep, in the check below.
                    if (juego.cg.velocidad != Var.VELOCIDAD_NORMAL) {
                        f.getCuerpo().setType(BodyDef.BodyType.StaticBody);
                        ficha_cae = false;
                        f.getCuerpo().getFixtureList().get(0).setRestitution(0f);
                    }
                }
                // dir_caida is shared by all pieces. Only one piece can fall at a time, because
                // input and the bot wait while ficha_cae is set.
                dir_caida = f.getCuerpo().getLinearVelocity().y;
            }
            // A piece is made static once settled, so later pieces rest on it without moving it,
            // and the next turn is unblocked.
            if (!f.getCuerpo().isAwake() && f.getCuerpo().getType() != BodyDef.BodyType.StaticBody) {
                f.getCuerpo().setType(BodyDef.BodyType.StaticBody);
                ficha_cae = false;
                f.getCuerpo().getFixtureList().get(0).setRestitution(0f);
            }
        }
        if (!juego.cp.modoNormal) {
            fichaP1.render(sb);
            fichaP2.render(sb);
            String valor;
            // Scores are hidden during play when line display is off. They appear once the game
            // ends.
            if (!juego.cg.rayosOn && !acabada) {
                valor = "?";
            } else {
                valor = Integer.valueOf(puntosP1).toString();
            }
            sb.begin();
            // The higher score flashes once the game is over, and on a tie both scores flash.
            // contador % 7 + 1 picks indexes 1 to 7 of Var.colores.
            if (acabada && puntosP1 >= puntosP2) {
                juego.fontTitulo.setColor(Var.colores[(int) (contador % 7) + 1]);
            } else {
                juego.fontTitulo.setColor(Color.WHITE);
            }
            float anchoTexto = juego.fontTitulo.getBounds(valor).width;
            juego.fontTitulo.draw(sb, valor, 30 - anchoTexto / 2, 245);
            if (!juego.cg.rayosOn && !acabada) {
                valor = "?";
            } else {
                valor = Integer.valueOf(puntosP2).toString();
            }
            if (acabada && puntosP1 <= puntosP2) {
                juego.fontTitulo.setColor(Var.colores[(int) (contador % 7) + 1]);
            } else {
                juego.fontTitulo.setColor(Color.WHITE);
            }
            anchoTexto = juego.fontTitulo.getBounds(valor).width;
            juego.fontTitulo.draw(sb, valor, 375 - anchoTexto / 2, 245);
            sb.end();
        }
        if (!ficha_cae && !acabada) {
            cursor.render(sb);
            // Gravity is reapplied from the current speed setting whenever no piece is falling.
            mundo.setGravity(new Vector2(0, Var.GRAVEDAD[juego.cg.velocidad]));
        }
        tablero.render(sb);
        if (juego.cg.rayosOn || acabada) {
            // Lines are recomputed only after the piece has landed, so the score does not change
            // while a piece is still falling into place.
            if (!ficha_cae) {
                buscaLineas();
            }
            for (int i = 0; i < lineas.size; i++) {
                sr.begin(ShapeRenderer.ShapeType.Line);
                int radio0 = MathUtils.random(0, 10);
                float angulo0 = MathUtils.random(0f, MathUtils.PI2);
                float px0 = radio0 * MathUtils.cos(angulo0);
                float py0 = radio0 * MathUtils.sin(angulo0);
                float dx0 = 0f;
                float dy0 = 0f;
                float gris = MathUtils.random(0f, 1f);
                // Each segment end is shifted by up to 10 px in a random direction every frame to
                // draw a flickering bolt. The first start point and the last end point stay on the
                // cell centres.
                for (int j = 0; j < lineas.get(i).size - 2; j += 2) {//j es x
                    sr.setColor(gris, gris, gris, 1);
                    int radio1 = MathUtils.random(0, 10);
                    float angulo1 = MathUtils.random(0f, MathUtils.PI2);
                    float dx1 = radio1 * MathUtils.cos(angulo1);
                    float dy1 = radio1 * MathUtils.sin(angulo1);
                    if (j == lineas.get(i).size - 4) {
                        dy1 = dx1 = 0f;
                    }
                    // Cell (x,y) maps to screen x = W/2 + (x - 3)*40 and y = H/2 + (y - 2.7)*40.
                    sr.line(W / 2 + (((int) lineas.get(i).get(j + 0) - 3) * 40) + dx0, H / 2 + ((((int) lineas.get(i).get(j + 1)) - 2.7f) * 40) + dy0, W / 2 + (((int) lineas.get(i).get(j + 2) - 3) * 40) + dx1, H / 2 + ((((int) lineas.get(i).get(j + 3)) - 2.7f) * 40) + dy1);
                    dx0 = dx1;
                    dy0 = dy1;
                }
                sr.end();
            }
        }
    }

    @Override
    public void handlerInput() {
        if (!en_menu && !gameOver && juego.tipoJugador[turno] && !ficha_cae) {
            //RATON
            Vector3 raton = camara.unproject(new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0),
                    juego.viewport.x, juego.viewport.y, juego.viewport.width, juego.viewport.height);
            // The mouse moves the cursor only when it has actually moved, so a still pointer does
            // not undo a keyboard choice.
            if (raton.x != lastXMouse || raton.y != lastYMouse) {
                lastXMouse = raton.x;
                lastYMouse = raton.y;
                for (int i = 0; i < 7; i++) {
                    // Each column is 40 px wide and centred on W/2, so column i spans W/2 + 40(i -
                    // 3.5) to W/2 + 40(i - 2.5).
                    if (raton.x > W / 2 + 40 * (i - 3.5f) && raton.x <= W / 2 + 40 * (i - 2.5f)) {
                        moverCursor(i);
                    }
                }
            }
            //TECLADO
            if (Gdx.input.isKeyJustPressed(Input.Keys.RIGHT)) {
                // 7 and -1 are step codes that move the cursor one column right or left. 0 to 6
                // set the column directly.
                moverCursor(7);
            }
            if (Gdx.input.isKeyJustPressed(Input.Keys.LEFT)) {
                moverCursor(-1);
            }
            for (int i = 0; i < 7; i++) {
                if (Gdx.input.isKeyJustPressed(Tecla.COLUMNA[i])) {
                    moverCursor(i);
                }
            }
            if (Gdx.input.isKeyJustPressed(Input.Keys.SPACE) || Gdx.input.isKeyJustPressed(Input.Keys.DOWN)) {
                juegaFicha(pos_cursor);
            }
            if (Gdx.input.justTouched() && (Gdx.input.isButtonPressed(Input.Buttons.LEFT) || Gdx.input.isTouched(0))) {
                // A click plays only when it lands within the board's horizontal span.
                if (raton.x > W / 2 + 40 * (-3.5f) && raton.x <= W / 2 + 40 * (3.5f)) {
                    juegaFicha(pos_cursor);
                }
            }
        }
        // Escape toggles pause only until the game is over.
        if (!gameOver && Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            if (en_menu) {
                salirMenu();
            } else {
                entrarMenu();
            }
        }
    }

    private void colocaCursor() {
        // The cursor is rebuilt on every update so that its color follows the current turn; the
        // previous one is removed from the world first.
        mundo.destroyBody(cursor.getCuerpo());
        creaCursor();
        if (juego.tipoJugador[turno] && total < 42) {
            cursor.getCuerpo().setTransform((W / 2 + 40 * (pos_cursor - 3)) / 100f, ((H - 17) / 100f), 0);
        } else {
            // When it is not a human's turn, or the board is full, the cursor is moved to (0,10),
            // away from the columns.
            cursor.getCuerpo().setTransform(0, 10, 0);
        }
    }

    private void moverCursor(int pos) {
        if (pos == -1 && pos_cursor > 0) {
            pos_cursor--;
        }
        if (pos == 7 && pos_cursor < 6) {
            pos_cursor++;
        }
        if (pos < 7 && pos > -1) {
            pos_cursor = pos;
        }
    }

    /**
     * Inteligencia artificial: elige y juega la jugada del bot
     */
    private void jugadaBot() {
        boolean debugMov = false;//TRUE si se quiere ver los movimientos que llevan al resultado final
        short pTapa = 0; //Movimientos que puede hacer para tapar las lineas del otro jugador
        short buenas = 0; //Movimientos que no provocan la victoria del contrario
        short mTrampa = 0; //Movimientos buenos que ponen una trampa al contrario
        short mNoTrampa = 0; //Movimientos buenos tras los que el contrario no puede ponernos trampa
        int color = juego.colorJugador[turno];
        // Columns are 7-bit masks, with bit i meaning column i. The order of preference is: win
        // now, block an immediate enemy win, then among moves that give no immediate enemy win,
        // set a trap, avoid being trapped, or take any of them.
        short pGana = getMovGanadoresDirectos(partida, color);
        int jugada = unMovAzar(pGana);
        if (jugada == -1) {
            // 3 - color is the opponent, since colors are 1 and 2.
            pTapa = getMovGanadoresDirectos(partida, 3 - color);
            jugada = unMovAzar(pTapa);
            if (jugada == -1) {
                buenas = getNoPerdedoresDirectos(partida, color);
                if (buenas == 0) {
                    // Every move loses at once, so any non-full column is taken. This loop relies
                    // on at least one column being open, which holds while total < 42.
                    do {
                        jugada = MathUtils.random(0, 6);
                    } while (f_en_col[jugada] == 6);
                } else {
                    // Trap moves are kept only if they also give the opponent no immediate win.
                    mTrampa = (short) (getMovsTrampa(partida, juego.colorJugador[turno]) & buenas);
                    jugada = unMovAzar(mTrampa);
                    if (jugada == -1) {
                        mNoTrampa = (short) (getNoMovTrampaATi(partida, color) & buenas);
                        if (mNoTrampa == 0) {
                            jugada = unMovAzar(buenas);
                        } else {
                            jugada = unMovAzar(mNoTrampa);
                        }
                    }
                }
            }
        }
        if (debugMov) {
            System.out.println("Ganadores: ");
            printJug(pGana);
            System.out.println("Tapan lineas enemigas: ");
            printJug(pTapa);
            System.out.println("No dan lineas por mover: ");
            printJug(buenas);
            System.out.println("Ponen trampa: ");
            printJug(mTrampa);
            System.out.println("No nos pondran trampa: ");
            printJug(mNoTrampa);
            System.out.println();
            System.out.println();
        }
        juegaFicha(jugada);
    }

    /**
     * @param pGana con las columnas dadas al bot para ganar
     * @return una de ellas al azar si pGana no es 0, -1 si no
     */
    private int unMovAzar(short pGana) {
        int resultado = -1;
        Array<Integer> candidatas = new Array<Integer>();
        if (pGana != 0) {
            for (int columna = 0; columna < 7; columna++) {
                if ((((short) Math.pow(2, columna)) & pGana) != 0) {
                    candidatas.add(columna);
                }
            }
            if (candidatas.size != 0) {
                resultado = candidatas.get(MathUtils.random(0, candidatas.size - 1));
            }
            return resultado;
        }
        return resultado;
    }

    /**
     * Devolver un entero de 2 elevados a las columnas disponibles para movimientos tras los que el enemigo no puede hacer linea directamente
     *
     * @param part0 partida que se pasa
     * @param color color del jugador que mueve
     * @return suma de 2 elevado a cada columna disponible
     */
    private short getNoPerdedoresDirectos(int[][] part0, int color) {
        int[][] partida;
        short lista = 0;
        for (int i = 0; i < 7; i++) {
            partida = preparaJugada(color, part0, i);
            if (partida != null) {
                if (getMovGanadoresDirectos(partida, 3 - color) == 0) {
                    lista += Math.pow(2, i);
                }
            }
        }
        return lista;
    }

    /**
     * Devolver un entero de 2 elevados a las columnas disponibles para la victoria directa del jugador
     *
     * @param part0 partida que se pasa
     * @param color color del jugador que mueve
     * @return suma de 2 elevado a cada columna disponible
     */
    private short getMovGanadoresDirectos(int[][] part0, int color) {
        short lista = 0;
        int[][] partida;
        Boolean gana;
        for (int i = 0; i < 7; i++) {
            partida = preparaJugada(color, part0, i);
            if (partida != null) {
                gana = esJugadaGanadora(partida, i);
                if (gana) {
                    lista += Math.pow(2, i);
                }
            }
        }
        return lista;
    }

    /**
     * DEBUG MOVIMIENTOS
     *
     * @param lista columnas codificadas como potencias de 2
     */
    private void printJug(short lista) {
        for (int i = 0; i < 7; i++) {
            if ((((short) Math.pow(2, i)) & lista) > 0) {
                System.out.print(i + " ");
            }
        }
        System.out.println();
    }

    /**
     * Devolver un entero de 2 elevados a las columnas disponibles para movimientos que no nos pondran una trampa
     *
     * @param tab0 partida que se pasa
     * @param color color del jugador
     * @return suma de 2 elevado a cada columna disponible
     */
    private short getNoMovTrampaATi(int[][] tab0, int color) {
        short lista = 0;
        int[][] tab1;
        for (int i = 0; i < 7; i++) {
            tab1 = preparaJugada(color, tab0, i);
            if (tab1 != null) {
                if (getMovsTrampa(tab1, 3 - color) == 0) {
                    lista += Math.pow(2, i);
                }
            }
        }
        return lista;
    }

    /**
     * Devolver un entero de 2 elevados a las columnas disponibles para movimientos que pondran una trampa
     *
     * @param tab partida que se pasa
     * @param color color del jugador actual (QUEREMOS PONER TRAMPA)
     * @return suma de 2 elevado a cada columna disponible
     */
    private short getMovsTrampa(int[][] tab, int color) {
        short lista = 0;
        Boolean gana;
        int[][] tab1;
        for (int i = 0; i < 7; i++) {
            tab1 = preparaJugada(color, tab, i);
            if (tab1 != null) {
                gana = esJugadaGanadora(tab1, i);
                if (!gana) {
                    boolean todas = true;
                    for (int j = 0; j < 7; j++) {
                        short buenas = getNoPerdedoresDirectos(tab1, 3 - color);
                        if (buenas > 0) {
                            todas = false;
                            break;
                        }
                    }
                    if (todas) {
                        lista += Math.pow(2, i);
                    }
                } else {
                    lista += Math.pow(2, i);
                }
            }
        }
        return lista;
    }

    /**
     * Entrar en el menu pausa
     */
    public void entrarMenu() {
        cm.setMenu(cm.MENU_OPCIONES);
        en_menu = true;
    }

    /**
     * Salir del menu pausa
     */
    public void salirMenu() {
        cm.setMenu(cm.MENU_IN_GAME);
        en_menu = false;
    }

    @Override
    public void resize() {
    }

    @Override
    public void dispose() {
        mundo.dispose();
        dr.dispose();
    }

    /**
     * Prepara una jugada con la posicion que se le pase
     *
     * @param color del jugador para el que se va a preparar la jugada
     * @param tab0 tablero base de partida para crear el nuevo
     * @param pos columna en la que se colocara la ficha
     * @return jugada preparada con el tablero o null si la columna esta llena
     */
    private int[][] preparaJugada(int color, int[][] tab0, int pos) {
        int[][] tab1 = new int[7][6];
        boolean igual = true;
        if (tab0 == null) {
            System.out.println("null");
        }
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 6; y++) {
                tab1[x][y] = tab0[x][y];
            }
        }
        for (int i = 0; i < 6; i++) {
            if (tab1[pos][i] == 0) {
                tab1[pos][i] = color;
                igual = false;
                break;
            }
        }
        if (igual) {
            tab1 = null;
        }
        return tab1;
    }

    public Juego getJuego() {
        return juego;
    }
}
